/*
 * Handles pull-down refresh on the reservation scroll view.
 */
package com.pellelin.app.activity;

import android.text.format.DateFormat;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pellelin.app.util.AppUtil;

/**
 * 列表下拉刷新事件监听器
 */
final class MyReservationRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final MyReservationActivity activity;

	MyReservationRefreshListener(MyReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		/*下拉刷新*/
		activity.scrollRefreshView.onRefreshComplete();
		// 判断是否登录
		if (!AppUtil.isLoggedIn(activity)) {
			activity.scrollRefreshView.onRefreshComplete();
		} else {
			// When signed in, isLoading tells the response handler that the load came from a pull;
			// the last-updated label gets the current time as yyyy-MM-dd kk:mm, where kk is the
			// 1-24 hour.
			activity.isLoading = true;
			activity.loadReservations();
			activity.scrollRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
					DateFormat.format("yyyy-MM-dd kk:mm",
							System.currentTimeMillis()).toString());
		}
	}
	
}
