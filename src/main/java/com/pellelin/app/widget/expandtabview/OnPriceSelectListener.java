/*
 * Reports a chosen price range with lower bound, upper bound and caption.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnPriceSelectListener {
	public void onPriceSelected(String minPrice, String maxPrice, String search);
}
