/*
 * Handles the reload button for the sell-car order detail: each click calls
 * activity.loadOrderDetail() to request the detail again.
 */
package com.pellelin.app.activity;

import android.view.View;

final class MySellCarOrderDetailRetryListener implements android.view.View.OnClickListener {
	final MySellCarOrderDetailActivity activity;

	MySellCarOrderDetailRetryListener(MySellCarOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadOrderDetail();
	}

}
