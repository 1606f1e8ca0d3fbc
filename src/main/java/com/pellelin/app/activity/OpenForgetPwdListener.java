/*
 * Moves from password login to the password recovery screen and finishes the login screen, so
 * pressing back does not return to it.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 忘记密码
 */
final class OpenForgetPwdListener implements View.OnClickListener {

    final LoginActivity activity;

    OpenForgetPwdListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        Intent forgetIntent = new Intent();
        forgetIntent.setClass(activity, ForgetPwdForRetrieveActivity.class);
        activity.startActivity(forgetIntent);
        activity.finish();
    }
}
