/*
 * Turns a tapped price row into a price callback with that row's bounds from priceRanges and its
 * caption from priceNames.
 */
package com.pellelin.app.widget.expandtabview;

final class PriceItemSelectListener implements
		OnItemSelectedListener {

	final FilterByPriceView priceView;

	PriceItemSelectListener(final FilterByPriceView priceView) {
		this.priceView = priceView;
	}

	@Override
	public final void onItemSelected(final int position) {
		if (priceView.priceListener != null) {
			priceView.selectedValue = FilterByPriceView.priceNames[position];
			// Row 0 is reported with the generic caption "价格" instead of its own name.
			if (position == 0) {
				priceView.selectedValue = "价格";
			}
			priceView.priceListener.onPriceSelected(FilterByPriceView.priceRanges[position][0],
					FilterByPriceView.priceRanges[position][1], priceView.selectedValue);
		}
	}
}
