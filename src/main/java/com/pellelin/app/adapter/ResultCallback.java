/*
 * Callback delivering a number and a contract url as two strings.
 */
package com.pellelin.app.adapter;

public interface ResultCallback {

	void onResult(String number, String contractUrl);
}
