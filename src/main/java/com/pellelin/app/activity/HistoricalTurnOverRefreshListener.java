package com.pellelin.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.l;
import com.pellelin.app.util.LogUtil;

final class HistoricalTurnOverRefreshListener implements
		l<ListView> {
	final HistoricalTurnOverActivity activity;

	HistoricalTurnOverRefreshListener(HistoricalTurnOverActivity activity) {
		this.activity = activity;
	}

	// pull down: reload from the first page
	@Override
	public final void a() {
		LogUtil.info("TB", "pull-to-refresh");
		activity.onFetchData(1);
	}

	// pull up: load the next page
	@Override
	public final void b() {
		LogUtil.info("TB", "pull-to-load-more");
		activity.onFetchData(2);
	}
}
