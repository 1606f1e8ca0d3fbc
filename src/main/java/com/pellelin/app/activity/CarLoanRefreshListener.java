/*
 * Pull-to-refresh listener for the car loan scroll view.
 */
package com.pellelin.app.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CarLoanRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final MyCarLoanActivity activity;

	CarLoanRefreshListener(MyCarLoanActivity activity) {
		this.activity = activity;
	}

	// Pull-to-refresh callback: reloads the list.
	@Override
	public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Setting this flag first makes CarLoanListCallback recompute the list height and close
		// the refresh indicator when the response arrives.
		this.activity.loadingMore = true;
		this.activity.sendCarListRequest();
	}
}
