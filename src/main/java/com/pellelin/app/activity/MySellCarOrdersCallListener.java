/*
 * Handles the phone button on the sell-car orders list: dials through AppUtil.callPhone and
 * records the same analytics event id as the detail screen's call button.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

final class MySellCarOrdersCallListener implements android.view.View.OnClickListener {
	final MySellCarOrdersActivity activity;

	MySellCarOrdersCallListener(MySellCarOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		/*点击电话*/
		AppUtil.callPhone(activity);
		MobclickAgent.onEvent(activity, "call-button-4.2");
	}

}
