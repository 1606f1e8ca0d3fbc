/*
 * Starts downloading the update from the URL in the activity's versionInfo when the download
 * control is clicked.
 */
package com.pellelin.app.activity;

import android.text.TextUtils;
import android.view.View;

final class CheckForUpdateDownloadClickListener implements View.OnClickListener {
	final CheckForUpdateActivity activity;

	CheckForUpdateDownloadClickListener(CheckForUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		String url = activity.versionInfo.getUrl();
		// A null or empty URL makes the click do nothing.
		if (!TextUtils.isEmpty(url)) {
			CheckForUpdateActivity.startDownload(activity, url);
		}
	}
}
