/*
 * Puts a verification code delivered through VerifyCodeListener straight into the activity's code
 * field, replacing whatever text is already there.
 */
package com.pellelin.app.activity;

import com.pellelin.app.VerifyCodeListener;

final class ForgetPwdCodeCallback implements VerifyCodeListener {
	final ForgetPwdForRetrieveActivity activity;

	ForgetPwdCodeCallback(ForgetPwdForRetrieveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCodeReceived(String extractedCode) {
		activity.codeEdit.setText(extractedCode);
	}
}
