/*
 * Submits password login. An empty phone or password field is shaken and focused instead of
 * sending. Otherwise the plain password is kept on the activity, its MD5 hash is computed, and the
 * login request goes out with the activity as callback.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.Md5Util;

import java.security.NoSuchAlgorithmException;

/**
 * 密码登陆
 */
final class LoginPasswordClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String userName = activity.phoneEditText.getText().toString();
        if ("".equals(userName)) {
            activity.phoneEditText.startAnimation(activity.shakeAnimation);
            activity.phoneEditText.requestFocus();
            return;
        }
        String password = activity.passwordEditText.getText().toString();
        if ("".equals(password)) {
            activity.passwordEditText.startAnimation(activity.shakeAnimation);
            activity.passwordEditText.requestFocus();
            return;
        }
        try {
            if (password != null) {
                activity.password = password;
                password = Md5Util.md5(password);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses request code 1048578, the same value PhoneLoginSubmitListener passes.
        activity.networkRequest.sendRequest(
                ApiUrls.getSmsPasswordUrl(userName, password), activity,
                1048578);
    }
}
