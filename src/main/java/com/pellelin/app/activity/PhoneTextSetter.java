/*
 * Fills the verification code box with any code delivered to onCodeReceived, so the user need not
 * type it.
 */
package com.pellelin.app.activity;

import com.pellelin.app.VerifyCodeListener;

/**
 * 自动搜索短信验证码
 */
final class PhoneTextSetter implements VerifyCodeListener {

    final LoginByPhoneActivity activity;

    PhoneTextSetter(LoginByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCodeReceived(String code) {
        activity.verifiedCodeEditText.setText(code);
    }
}
