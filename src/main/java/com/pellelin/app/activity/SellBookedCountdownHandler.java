/*
 * Applies countdown messages to the verification-code button on the thread of the looper it was
 * created on. A what of 1 shows the remaining seconds, and a what of 2 restores the clickable
 * button with its normal color and text. Other message codes are ignored.
 */
package com.pellelin.app.activity;

import android.os.Handler;
import android.os.Message;

import com.pellelin.app.R;

/** 在ui线程修改获取验证码按钮 */
final class SellBookedCountdownHandler extends Handler {
	
	final SellBookedActivity activity;

	SellBookedCountdownHandler(SellBookedActivity sellbookedActivity) {
		activity = sellbookedActivity;
	}

	/**
	 * 修改获取验证码按钮
	 * */
	@Override
	public final void handleMessage(Message msg) {
		
		switch (msg.what) {

		case 1:
			// 显示多少秒后可重新获取验证码
			activity.getCodeButton.setText(String.valueOf(activity.countdownSeconds) + "秒后重新获取");
			break;

		case 2:
			activity.getCodeButton.setClickable(true);
			activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.logout_color));
			activity.getCodeButton.setText("获取验证码");
			break;
		}
	}
}
