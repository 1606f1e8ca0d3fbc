/*
 * Handles the phone button on the sell-car order detail screen: dials through AppUtil.callPhone,
 * then records a click event with the Umeng analytics agent.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 卖车详情点击电话事件监听
 */
final class MySellCarOrderDetailCallListener implements android.view.View.OnClickListener {
	final MySellCarOrderDetailActivity activity;

	MySellCarOrderDetailCallListener(MySellCarOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		/*打电话*/
		AppUtil.callPhone(activity);
		MobclickAgent.onEvent(activity, "call-button-4.2");
	}

}
