/*
 * Connects the pull-to-refresh list to the activity's paging by calling loadPage on each pull.
 * Each pull also logs its direction under the TB tag.
 */
package com.pellelin.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pellelin.app.util.LogUtil;

final class HistoricalTurnOverRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final HistoricalTurnOverActivity activity;

	HistoricalTurnOverRefreshListener(HistoricalTurnOverActivity activity) {
		this.activity = activity;
	}

	// pull down: reload from the first page
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.info("TB", "pull-to-refresh");
		activity.loadPage(1);
	}

	// pull up: load the next page
	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.info("TB", "pull-to-load-more");
		// Every pull up passes the same value 2, so no page counter is kept in this listener.
		activity.loadPage(2);
	}
}
