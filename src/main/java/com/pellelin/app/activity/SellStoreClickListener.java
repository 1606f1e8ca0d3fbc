/*
 * Sends the detail request on click, with the activity itself as the result callback and request
 * code 1 to tell the reply apart.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.network.ApiUrls;

final class SellStoreClickListener implements View.OnClickListener {
	final SellStoreActivity activity;

	SellStoreClickListener(SellStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		String url = ApiUrls.getDetailUrl();
		activity.requester.sendRequest(url, activity, 1);
	}
}
