/*
 * Handles pull-to-refresh on the warranty list: sets isLoading so the response handler resets the
 * selection and ends the header animation, then requests page 0.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.HeaderRefreshListener;

final class MyWarrantyReloadListener implements HeaderRefreshListener {
	final MyWarrantyActivity activity;

	MyWarrantyReloadListener(MyWarrantyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onHeaderRefresh() {
		activity.isLoading = true;
		// 0: 加载第一页
		MyWarrantyActivity.requestPage(activity, 0);
	}

}
