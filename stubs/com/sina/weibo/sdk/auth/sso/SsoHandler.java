// Stand-in for the Sina Weibo SDK: an outside sign-in and share service that can't be had here; plain: keeps what it is sent and answers as a client that is not installed.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/** Sign-in through the client app; with none installed every sign-in ends in onCancel. */
public class SsoHandler {
	private final AuthInfo authInfo;
	private WeiboAuthListener lastListener;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.authInfo = authInfo;
	}

	public void authorize(WeiboAuthListener listener) {
		lastListener = listener;
		listener.onCancel();
	}

	/** No sign-in is under way, so an activity result carries nothing for it. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}

	public AuthInfo getAuthInfo() {
		return authInfo;
	}

	/** The listener of the last authorize call, or null. */
	public WeiboAuthListener getLastListener() {
		return lastListener;
	}
}
