/*
 * Handles pull-to-refresh on the sell-car orders list: sets isLoading so the response handler
 * resets the selection and ends the header animation, then requests page 0.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.HeaderRefreshListener;

final class MySellCarOrdersReloadListener implements HeaderRefreshListener {
	final MySellCarOrdersActivity activity;

	MySellCarOrdersReloadListener(MySellCarOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onHeaderRefresh() {
		activity.isLoading = true;
		// 0: 加载第一页
		MySellCarOrdersActivity.requestPage(activity, 0);
	}

}
