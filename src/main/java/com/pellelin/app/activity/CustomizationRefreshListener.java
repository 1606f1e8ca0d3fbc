/*
 * On click, fetches the status URL through the activity's requester with request code 1 and the
 * activity as the receiver; both boolean options are passed as true.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.network.ApiUrls;

final class CustomizationRefreshListener implements View.OnClickListener {
	final MyCustomization activity;

	CustomizationRefreshListener(MyCustomization activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String statusUrl = ApiUrls.getStatusUrl();
		this.activity.requester.sendRequestWithOptions(statusUrl, this.activity, 1, true, true);
	}
}
