// Stand-in for the Sina Weibo SDK: an outside sign-in and share service that can't be had here; plain: keeps what it is sent and answers as a client that is not installed.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/** An OAuth 2 access token and the time it runs out. */
public class Oauth2AccessToken {
	private String token = "";
	private long expiresTime;

	/** Reads access_token and expires_in (seconds from now) from the sign-in values. */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken result = new Oauth2AccessToken();
		if (values != null) {
			String token = values.getString("access_token");
			result.token = token == null ? "" : token;
			String expiresIn = values.getString("expires_in");
			if (!TextUtils.isEmpty(expiresIn)) {
				try {
					result.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
				} catch (NumberFormatException e) {
					result.expiresTime = 0;
				}
			}
		}
		return result;
	}

	/** True while there is a token and its time has not run out. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public String getToken() {
		return token;
	}

	/** The time the token runs out, in ms since the epoch (0 if unknown). */
	public long getExpiresTime() {
		return expiresTime;
	}
}
