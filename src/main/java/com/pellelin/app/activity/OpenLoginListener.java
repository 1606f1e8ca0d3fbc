/*
 * Switches from SMS login to password login and finishes the SMS screen, so only one login screen
 * stays on the back stack.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开密码登陆
 */
final class OpenLoginListener implements View.OnClickListener {

    final LoginByPhoneActivity activity;

    OpenLoginListener(LoginByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        // the login that finishes answers whoever asked for one
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
    }
}
