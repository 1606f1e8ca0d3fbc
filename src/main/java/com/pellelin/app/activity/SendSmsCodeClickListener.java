/*
 * Requests an SMS verification code for phone login. The number must be 11 characters long and
 * start with 1; empty input is shaken and focused, and other bad input gets a toast. With a
 * network available it starts the activity's resend countdown and sends the user name request with
 * code 1048577. With no network it shows the failure toast.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.NetworkUtils;

/**
 * 获取验证码
 */
final class SendSmsCodeClickListener implements View.OnClickListener {

    final LoginByPhoneActivity activity;

    SendSmsCodeClickListener(LoginByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String phoneNumber = activity.phoneEditText.getText().toString();
        if ("".equals(phoneNumber)) {
            activity.phoneEditText.startAnimation(activity.shakeAnimation);
            activity.phoneEditText.requestFocus();
        } else if (phoneNumber.length() == 11
                && phoneNumber.substring(0, 1).equals("1")) {

            // A network type of 0 counts as offline; any other value counts as connected.
            boolean isNetOk = NetworkUtils
                    .getNetworkType(activity) == 0 ? false
                    : true;
            if (isNetOk) {
                activity.timer.start();
                activity.networkRequest.sendRequest(
                        ApiUrls.getUserNameUrl(phoneNumber),
                        activity, 1048577);
            } else {
                AppUtil.showToast(activity, activity.getResources()
                        .getString(R.string.fail_tip));
            }

        } else {
            AppUtil.showToast(activity, "请输入正确的手机号码");
        }
    }
}
