package com.pellelin.app.activity;

import com.pellelin.app.widget.RefreshListener;

final class MySellCarOrdersReloadListener implements RefreshListener {
	final MySellCarOrdersActivity activity;

	MySellCarOrdersReloadListener(MySellCarOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReload() {
		// Set before loadData so the handler ends the pull refresh.
		activity.isLoading = true;
		// 0: 加载第一页
		activity.loadData(0);
	}

}
