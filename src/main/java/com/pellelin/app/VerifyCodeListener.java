package com.pellelin.app;

public interface VerifyCodeListener {

	/**
	 * Receives the digits of a matching message, or "" when the message does not match.
	 */
	void onCodeReceived(String code);

}
