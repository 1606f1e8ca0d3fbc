/*
 * On confirm, joins the six filter fragments into fullQuery in a fixed order: age, mileage,
 * gearbox, displacement, source, type. It then passes fullQuery with the selected title to the
 * filter listener.
 */
package com.pellelin.app.widget.expandtabview;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

	final FilterByMoreView moreView;

	ConfirmClickListener(final FilterByMoreView moreView) {
		this.moreView = moreView;
	}

	@Override
	public final void onClick(final View confirmButton) {
		if (moreView.filterListener != null) {
			// Reset first so repeated taps do not stack fragments. Null fragments are skipped: age
			// "&ageLowerLimit=1" plus gearbox "&transmissionType=2" gives
			// "&ageLowerLimit=1&transmissionType=2".
			moreView.fullQuery = "";
			if (moreView.ageValue != null) {
				moreView.fullQuery += moreView.ageValue;
			}
			if (moreView.mileageValue != null) {
				moreView.fullQuery += moreView.mileageValue;
			}
			if (moreView.gearboxValue != null) {
				moreView.fullQuery += moreView.gearboxValue;
			}
			if (moreView.dischargeValue != null) {
				moreView.fullQuery += moreView.dischargeValue;
			}
			if (moreView.sourceValue != null) {
				moreView.fullQuery += moreView.sourceValue;
			}
			if (moreView.typeValue != null) {
				moreView.fullQuery += moreView.typeValue;
			}
			moreView.filterListener.onFilterSelected(moreView.selectedTitle, moreView.fullQuery);
		}
	}
}
