/*
 * Reports a chosen price range with its bounds, caption and row index.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnPriceOptimizeSelectListener {
	public void onPriceOptimizeSelected(String minPrice, String maxPrice,
			String search, int position);
}
