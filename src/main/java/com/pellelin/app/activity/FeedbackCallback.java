/*
 * Handles the feedback submission response. On the success code it shows feedback_success and
 * closes the screen. Otherwise it shows fail_tip and leaves the screen open, so the user can
 * submit again.
 */
package com.pellelin.app.activity;

import com.pellelin.app.R;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

final class FeedbackCallback implements ResultCallback {
	final FeedbackActivity activity;

	FeedbackCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int requestCode, String errorCode, Object result) {
		if (FilterOptions.successCode.equals(errorCode)) {
			AppUtil.showToast(activity, activity.getString(R.string.feedback_success));
			activity.finish();
		} else {
			AppUtil.showToast(activity, activity.getString(R.string.fail_tip));
		}
	}

}
