/*
 * Counts down 60 seconds in 1-second ticks after a code request. Each tick disables the resend
 * view and shows the remaining seconds in gray, and finishing re-enables it in theme orange.
 */
package com.pellelin.app.activity;

import android.os.CountDownTimer;

import com.pellelin.app.R;

/**
 * 登陆获取短信验证码倒计时定时器
 */
final class SmsCountDownTimer extends CountDownTimer {

    final LoginByPhoneActivity activity;

    public SmsCountDownTimer(LoginByPhoneActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    public final void onFinish() {
        activity.getVerifiedCodeView.setText("重新验证");
        activity.getVerifiedCodeView.setTextColor(activity.getResources()
                .getColor(R.color.theme_orange));
        activity.getVerifiedCodeView.setClickable(true);
    }

    public final void onTick(long arg0) {
        activity.getVerifiedCodeView.setClickable(false);
        activity.getVerifiedCodeView.setTextColor(activity.getResources()
                .getColor(R.color.gray));
        // Integer division drops the fraction, so 59400 ms shows as 59.
        activity.getVerifiedCodeView.setText(arg0 / 1000 + "秒后重新获取");
    }
}
