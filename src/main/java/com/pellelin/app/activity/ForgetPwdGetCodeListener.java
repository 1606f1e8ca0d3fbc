/*
 * Requests a verification code for the phone number entered on the forgot-password screen. An
 * empty field shakes and takes focus. A number that is not 11 characters starting with 1 shows a
 * toast. With no network, only fail_tip is shown.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.NetworkUtils;

final class ForgetPwdGetCodeListener implements View.OnClickListener {
	final ForgetPwdForRetrieveActivity activity;

	ForgetPwdGetCodeListener(ForgetPwdForRetrieveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String phoneNumber = activity.phoneEdit.getText().toString();
		if ("".equals(phoneNumber)) {
			activity.phoneEdit.startAnimation(activity.shakeAnim);
			activity.phoneEdit.requestFocus();
		} else if (phoneNumber.length() == 11 && phoneNumber.substring(0, 1).equals("1")) {
			// a network type of 0 means no connection
			boolean netConnect = (NetworkUtils.getNetworkType(activity) == 0) ? false
					: true;
			if (netConnect) {
				// The countdown starts before the request is sent, so the control stays locked for
				// 60 seconds whatever the response is. The request goes out with the activity as
				// callback and request code 1048577.
				activity.verifyTimer.start();
				String url = ApiUrls.getUserNameUrl(phoneNumber);
				activity.requestHelper.sendRequest(url, activity, 1048577);
			} else {
				AppUtil.showToast(activity, activity.getResources().getString(R.string.fail_tip));
			}
		} else {
			AppUtil.showToast(activity, "请输入正确的手机号码");
		}
	}
}
