/*
 * Reports the result of a contact request from the turnover screen with a toast. The screen closes
 * only when the response carries the success code.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

final class HistoricalTurnOverCallback implements ResultCallback {
	final HistoricalTurnOverActivity activity;

	HistoricalTurnOverCallback(HistoricalTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int requestCode, String errorCode, Object result) {
		if (FilterOptions.successCode.equals(errorCode)) {
			AppUtil.showToast(activity, "联系成功");
			activity.finish();
		} else {
			// Any other code keeps the screen open after the failure toast.
			AppUtil.showToast(activity, "联系失败");
		} 
	}
}
