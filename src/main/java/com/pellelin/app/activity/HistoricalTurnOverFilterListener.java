/*
 * Turns a selected price range into the priceFilter query fragment. It then updates the price
 * filter label and reloads from page 1.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.expandtabview.OnPriceSelectListener;

final class HistoricalTurnOverFilterListener implements OnPriceSelectListener {
	final HistoricalTurnOverActivity activity;

	HistoricalTurnOverFilterListener(HistoricalTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPriceSelected(String min, String max, String title) {
		activity.onFilterSelected(activity.priceFilterView, title);
		// The fragment is rebuilt each time, and a null bound is left out. For example, min 5 and
		// max 10 give &priceLowerLimit=5&priceUpperLimit=10.
		activity.priceFilter = "";
		if (min != null & min != "") {
			activity.priceFilter += ("&priceLowerLimit=" + min);
		}
		if (max != null & max != "") {
			activity.priceFilter += ("&priceUpperLimit=" + max);
		}
		
		activity.loadPage(1);
	}

}
