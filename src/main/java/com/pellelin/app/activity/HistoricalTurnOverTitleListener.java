/*
 * Applies a choice from the more-filters menu. It labels moreFilterView, stores the raw filter
 * string in moreFilter, and reloads from page 1.
 */
package com.pellelin.app.activity;

import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnFilterSelectListener;

final class HistoricalTurnOverTitleListener implements OnFilterSelectListener {
	final HistoricalTurnOverActivity activity;

	HistoricalTurnOverTitleListener(HistoricalTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFilterSelected(String selectedTitle, String filter) {
		LogUtil.info("TB", "title: " + selectedTitle + " value: " + filter);
		// A null title falls back to the label 更多.
		if(selectedTitle == null || selectedTitle == ""){
			selectedTitle = "更多";
		}
		activity.onFilterSelected(activity.moreFilterView, selectedTitle);
		// moreFilter is cleared first, so a null filter removes any earlier selection. A non-null
		// filter is appended unchanged.
		activity.moreFilter = "";
		if (filter != null & filter != "") {
			activity.moreFilter += filter;
		}
		activity.loadPage(1);
	}
}
