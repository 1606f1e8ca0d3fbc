/*
 * Validates and sends the feedback form, ignoring clicks that AppUtil.isFastDoubleClick flags.
 * Empty feedback, an empty phone number, or a number that is not 11 characters starting with 1
 * stops with a toast. Otherwise the text is URL-encoded and sent with the phone number to
 * responseListener under request code 0.
 */
package com.pellelin.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		if (!AppUtil.isFastDoubleClick()) {
			String proposal = (activity.feedbackEdit.getEditableText()).toString();
			if (TextUtils.isEmpty(proposal)) {
				AppUtil.showToast(activity, "意见不能为空！");
				return;
			}
			String phoneNum = (activity.phoneEdit.getEditableText()).toString();
			if (TextUtils.isEmpty(phoneNum)) {
				AppUtil.showToast(activity, "手机号码不能为空！");
				return;
			} else {
				// The empty branch means a valid number simply falls through to sending.
				if (11 == phoneNum.length() && phoneNum.substring(0, 1).equals("1")) {
				} else {
					AppUtil.showToast(activity, activity.getString(R.string.input_right_phone));
					return;
				}
			}
			try {
				// UTF-8 URL encoding lets spaces and non-ASCII text travel in the query; for
				// example, a space becomes +.
				proposal = URLEncoder.encode(proposal, "utf-8");
				String actionUrl = ApiUrls.getFeedbackUrl(phoneNum, proposal);
				activity.requestHelper.sendRequestWithOptions(actionUrl, activity.responseListener, 0, false, false);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
