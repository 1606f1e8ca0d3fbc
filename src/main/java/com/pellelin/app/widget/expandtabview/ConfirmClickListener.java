package com.pellelin.app.widget.expandtabview;

import android.view.View;

/**
 * Joins the six fragments in a fixed order (age, mileage, transmission, displacement, seller,
 * vehicle) and skips null ones.
 */
final class ConfirmClickListener implements View.OnClickListener {

	final FilterByMoreView moreView;

	ConfirmClickListener(final FilterByMoreView moreView) {
		this.moreView = moreView;
	}

	@Override
	public final void onClick(final View confirmButton) {
		// With no listener nothing is built, and fullQuery keeps its previous value.
		if (moreView.filterListener != null) {
			moreView.fullQuery = "";
			if (moreView.ageQuery != null) {
				moreView.fullQuery += moreView.ageQuery;
			}
			if (moreView.mileageQuery != null) {
				moreView.fullQuery += moreView.mileageQuery;
			}
			if (moreView.transmissionQuery != null) {
				moreView.fullQuery += moreView.transmissionQuery;
			}
			if (moreView.displacementQuery != null) {
				moreView.fullQuery += moreView.displacementQuery;
			}
			if (moreView.sellerTypeQuery != null) {
				moreView.fullQuery += moreView.sellerTypeQuery;
			}
			if (moreView.vehicleQuery != null) {
				moreView.fullQuery += moreView.vehicleQuery;
			}
			moreView.filterListener.onFilterSelected(moreView.selectedTitle, moreView.fullQuery);
		}
	}
}
