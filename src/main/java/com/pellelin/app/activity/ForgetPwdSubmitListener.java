/*
 * Submits the entered SMS code for checking together with smsUid. A null or empty smsUid stops
 * with a toast asking for a code first.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;

final class ForgetPwdSubmitListener implements View.OnClickListener {
	final ForgetPwdForRetrieveActivity activity;

	ForgetPwdSubmitListener(ForgetPwdForRetrieveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		if (activity.smsUid == null || "".equals(activity.smsUid)) {
			AppUtil.showToast(activity, "请先获取短信验证码");
			return;
		} else {
			String codeContent = activity.codeEdit.getText().toString();
			if ("".equals(codeContent)) {
				// An empty code only shakes and focuses the field. Otherwise the check is sent
				// with the activity as callback under request code 1048578.
				activity.codeEdit.startAnimation(activity.shakeAnim);
				activity.codeEdit.requestFocus();
			} else {
				String url = ApiUrls.getSmsCheckUrl(codeContent, activity.smsUid);
				activity.requestHelper.sendRequest(url, activity,
						1048578);
			}
		}
	}
}
