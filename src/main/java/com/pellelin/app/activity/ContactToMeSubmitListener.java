/*
 * Checks the phone number typed on the contact screen. If it is 11 characters starting with 1, it
 * sends a message request whose result goes to the activity's resultCallback under request code 1.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.config.CarConstant;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;

final class ContactToMeSubmitListener implements View.OnClickListener {
	final ContactToMeActivity activity;

	ContactToMeSubmitListener(ContactToMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String phoneNumStr = activity.phoneNumContent.getText().toString();
		if ("".equals(phoneNumStr)) {
			// Empty input only shakes and focuses the field, and no request is sent.
			activity.phoneNumContent.startAnimation(activity.shakeAnimation);
			activity.phoneNumContent.requestFocus();
		} else {
			// The field's length() equals phoneNumStr.length(). For example, 13800000000 passes,
			// while 23800000000 or a 10-digit number shows a toast instead.
			if (activity.phoneNumContent.length() == 11 && phoneNumStr.substring(0, 1).equals("1")) {
				String actionUrl = ApiUrls.getMessageUrl(String.valueOf(CarConstant.carType), activity.itemNo, phoneNumStr, "");
				activity.requestHelper.sendRequestWithOptions(actionUrl, activity.resultCallback, 1, true, false);
			} else {
				AppUtil.showToast(activity, "请输入正确的手机号码");
			}
		}
	}
}
