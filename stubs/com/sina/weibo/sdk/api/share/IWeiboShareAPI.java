// Stand-in for the Sina Weibo SDK: an outside sign-in and share service that can't be had here; plain: keeps what it is sent and answers as a client that is not installed.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
	boolean registerApp();

	/** Keeps the request; with no client it is not sent: false, and the listener gets onCancel. */
	boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
			String token, WeiboAuthListener listener);

	/** No client sends answers, so there is none to hand on: false. */
	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

	/** The last request given to sendRequest, or null. */
	SendMultiMessageToWeiboRequest getLastRequest();
}
