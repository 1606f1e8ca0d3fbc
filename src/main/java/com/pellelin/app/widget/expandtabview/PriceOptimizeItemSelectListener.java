/*
 * Turns a tapped price row of the optimized price view into a callback carrying that row's bounds,
 * caption and position. priceNames and priceRanges are read at the same index.
 */
package com.pellelin.app.widget.expandtabview;

final class PriceOptimizeItemSelectListener
		implements
			OnItemSelectedListener {

	final FilterByPriceViewOptimize priceOptimizeView;

	PriceOptimizeItemSelectListener(
			final FilterByPriceViewOptimize priceOptimizeView) {
		this.priceOptimizeView = priceOptimizeView;
	}

	@Override
	public final void onItemSelected(final int position) {
		if (priceOptimizeView.priceListener != null) {
			priceOptimizeView.selectedValue = FilterByPriceViewOptimize.priceNames[position];
			// Row 0 uses the generic caption "价格"; its bounds still come from row 0 of
			// priceRanges.
			if (position == 0)
				priceOptimizeView.selectedValue = "价格";
			priceOptimizeView.priceListener.onPriceOptimizeSelected(
					FilterByPriceViewOptimize.priceRanges[position][0],
					FilterByPriceViewOptimize.priceRanges[position][1],
					priceOptimizeView.selectedValue, position);
		}
	}
}
