package com.pellelin.app.activity;

import com.pellelin.app.widget.RefreshListener;

final class MyWarrantyReloadListener implements RefreshListener {
	final MyWarrantyActivity activity;

	MyWarrantyReloadListener(MyWarrantyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReload() {
		// Set first so the handler scrolls to the top and ends the refresh.
		activity.isLoading = true;
		// 0: 加载第一页
		activity.loadData(0);
	}

}
