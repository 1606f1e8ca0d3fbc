package com.pellelin.app.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in the app's preferences between share sessions.
 */
public final class WeiboTokenStore {

	private static final String PREFS_NAME = "weibo_token";
	private static final String KEY_TOKEN = "access_token";
	private static final String KEY_EXPIRES_TIME = "expires_time";

	/** Saves the token and the time it runs out; a null token is ignored. */
	public static void save(Context context, Oauth2AccessToken token) {
		if (context == null || token == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_TOKEN, token.getToken());
		editor.putLong(KEY_EXPIRES_TIME, token.getExpiresTime());
		editor.commit();
	}

	/** Reads the saved token back; with nothing saved the token is empty and not valid. */
	public static Oauth2AccessToken load(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		Bundle values = new Bundle();
		values.putString("access_token", prefs.getString(KEY_TOKEN, ""));
		long secondsLeft = (prefs.getLong(KEY_EXPIRES_TIME, 0) - System.currentTimeMillis()) / 1000L;
		values.putString("expires_in", String.valueOf(secondsLeft));
		return Oauth2AccessToken.parseAccessToken(values);
	}
}
