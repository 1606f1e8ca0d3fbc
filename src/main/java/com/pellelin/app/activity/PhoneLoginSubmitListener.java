/*
 * Submits SMS code login. It needs the smsUid that the activity holds after a code has been
 * requested; without it, a toast asks the user to fetch a code first. An empty code field is
 * shaken and focused. Otherwise the code and smsUid are sent with request code 1048578 and the
 * activity as callback.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;

/**
 * 登陆
 */
final class PhoneLoginSubmitListener implements View.OnClickListener {

    final LoginByPhoneActivity activity;

    PhoneLoginSubmitListener(LoginByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.smsUid != null && !"".equals(activity.smsUid)) {
            String smsCode = activity.verifiedCodeEditText
                    .getText().toString();
            if ("".equals(smsCode)) {
                activity.verifiedCodeEditText
                        .startAnimation(activity.shakeAnimation);
                activity.verifiedCodeEditText.requestFocus();
                return;
            } else {
                activity.networkRequest.sendRequest(
                        ApiUrls.getSmsCheckUrl(smsCode,
                                activity.smsUid), activity,
                        1048578);
            }
        } else {
            AppUtil.showToast(activity, "请先获取短信验证码");
            return;
        }

    }
}
