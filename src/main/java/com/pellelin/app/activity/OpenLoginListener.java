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
        activity.startActivity(intent);
        activity.finish();
    }
}
