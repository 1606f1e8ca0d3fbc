/*
 * Result callback for a contact request: it shows a toast saying the contact succeeded when the
 * response code equals FilterOptions.successCode, and otherwise shows the app's fail_tip string,
 * ignoring the callback id and payload.
 */
package com.pellelin.app.util;

import android.content.Context;

import com.pellelin.app.R;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;

final class ContactCallback implements ResultCallback {
	
	final Context context;
	
	ContactCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onResult(int callbackId, String responseCode, Object obj) {
		if (FilterOptions.successCode.equals(responseCode)) {
			AppUtil.showToast(context, "联系成功");
		}else {
			AppUtil.showToast(context, context.getResources().getString(R.string.fail_tip));
		}
	}

}
