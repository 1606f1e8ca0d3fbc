/*
 * Runs a 60-second countdown that ticks every second. During the countdown the get-code control
 * stays unclickable and grey and shows the seconds left. At the end the control gets back its
 * orange colour, retry text and clickability.
 */
package com.pellelin.app.activity;

import android.os.CountDownTimer;

import com.pellelin.app.R;

final class ForgetPwdCountDownTimer extends CountDownTimer {
	final ForgetPwdForRetrieveActivity activity;

	public ForgetPwdCountDownTimer(ForgetPwdForRetrieveActivity activity) {
		super(60000L, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.getCodeView.setText("重新验证");
		activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.theme_orange));
		activity.getCodeView.setClickable(true);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.getCodeView.setClickable(false);
		activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.gray));
		// Integer division truncates, so 59500 ms left shows 59.
		activity.getCodeView.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}
}
