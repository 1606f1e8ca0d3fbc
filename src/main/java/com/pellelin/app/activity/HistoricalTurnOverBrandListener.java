/*
 * Turns a brand or series choice into the brandFilter query fragment. It then updates the brand
 * filter label and reloads from page 1.
 */
package com.pellelin.app.activity;

import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnSerialResultListener;

final class HistoricalTurnOverBrandListener implements OnSerialResultListener {
	final HistoricalTurnOverActivity activity;

	HistoricalTurnOverBrandListener(HistoricalTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSerialSelected(String brand, String serial, String serialCode) {
		LogUtil.info("TB", "brand: " + brand + " serial: " + serial);
		String title = "";
		// The filter is rebuilt from empty each time, so it holds at most one brand or series
		// condition.
		activity.brandFilter = "";
		// A null serial filters by brandCode; otherwise carSeriesCode is used. In both cases the
		// label is the brand name.
		if(serial == null){
			activity.brandFilter += "&brandCode="+serialCode;
			title = brand;
		} else {
			title = brand;
			activity.brandFilter += "&carSeriesCode="+serialCode;
		}
		
		// The 不限品牌 choice clears the filter and resets the label to 品牌.
		if (brand!= null && brand.equals("不限品牌")) {
			activity.brandFilter = "";
			title="品牌";
		}
		activity.onFilterSelected(activity.brandFilterView, title);
		activity.loadPage(1);
	}

}
