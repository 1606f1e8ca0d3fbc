package com.pellelin.app.activity;

import com.pellelin.app.widget.RefreshListener;

/**
 * 刷新时重新加载第一页的监听器
 */
final class MyHaocheLoanReloadListener implements RefreshListener {
	final MyHaocheLoanActivity activity;

	MyHaocheLoanReloadListener(MyHaocheLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReload() {
		// Set first so the response handler ends the refresh and scrolls to the top.
		activity.isLoading = true;
		// 0: 加载第一页
		activity.loadData(0);
	}

}
