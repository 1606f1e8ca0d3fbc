/*
 * Handles pull-to-refresh on the loan list: sets isLoading so the response handler scrolls to top
 * and ends the header animation, then requests page 0.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.HeaderRefreshListener;

/**
 * 刷新时重新加载第一页的监听器
 */
final class MyHaocheLoanReloadListener implements HeaderRefreshListener {
	final MyHaocheLoanActivity activity;

	MyHaocheLoanReloadListener(MyHaocheLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onHeaderRefresh() {
		activity.isLoading = true;
		// 0: 加载第一页
		activity.loadPage(0);
	}

}
