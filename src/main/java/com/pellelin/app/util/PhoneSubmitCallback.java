/*
 * Receives a phone number that passed PhoneSubmitListener's checks.
 */
package com.pellelin.app.util;

public interface PhoneSubmitCallback {
	void onPhoneSubmitted(String phoneNumber);
}
