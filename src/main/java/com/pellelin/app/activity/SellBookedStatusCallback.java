/*
 * Receives a verification code through VerifyCodeListener and writes it into the booking screen's
 * code input, so the user need not type it.
 */
package com.pellelin.app.activity;

import com.pellelin.app.VerifyCodeListener;

/** 实现VerifyCodeListener接口自动填充验证码 */
final class SellBookedStatusCallback implements VerifyCodeListener {
	
	final SellBookedActivity activity;

	SellBookedStatusCallback(SellBookedActivity sellbookedActivity) {
		activity = sellbookedActivity;
	}

	@Override
	public final void onCodeReceived(String code) {
		activity.codeInput.setText(code);
	}
}
