/*
 * Handles the reload button for the sell-car orders list: requests page 0 through the activity's
 * static requestPage without setting isLoading.
 */
package com.pellelin.app.activity;

import android.view.View;

final class MySellCarOrdersRetryListener implements android.view.View.OnClickListener {
	final MySellCarOrdersActivity activity;

	MySellCarOrdersRetryListener(MySellCarOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 点击重新加载
		MySellCarOrdersActivity.requestPage(activity, 0);
	}

}
