/*
 * The reverse of OpenLoginListener: leaves password login for SMS code login and finishes the
 * password screen, so the two screens replace each other instead of stacking.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 手机登陆监听
 */
final class OpenPhoneLoginListener implements View.OnClickListener {

    final LoginActivity activity;

    OpenPhoneLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginByPhoneActivity.class);
        // the login that finishes answers whoever asked for one
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.finish();
    }
}
