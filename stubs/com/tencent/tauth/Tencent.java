// Stand-in for the Tencent QQ SDK: an outside share service that can't be had here; plain: keeps what it is sent and answers as a cancelled client.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Share to QQ friends or Qzone: keeps the last parameters, and the listener gets onCancel. */
public class Tencent {
	private final String appId;
	private Bundle lastParams;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastParams = params;
		listener.onCancel();
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		lastParams = params;
		listener.onCancel();
	}

	/** Nothing was started in another app, so an activity result carries nothing for it. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public String getAppId() {
		return appId;
	}

	/** The parameters of the last share, or null. */
	public Bundle getLastParams() {
		return lastParams;
	}
}
