/*
 * Opens the user agreement screen over phone login without finishing it, so pressing back returns
 * to the login form.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 用户协议
 */
final class OpenProtocolListener implements View.OnClickListener {

    final LoginByPhoneActivity activity;

    OpenProtocolListener(LoginByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        activity.startActivity(intent);
    }
}
