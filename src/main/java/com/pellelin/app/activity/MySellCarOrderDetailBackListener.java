/*
 * Handles back on the sell-car order detail screen: a click on the back container finishes the
 * activity, and any other view id is ignored.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.R;

/**
 * 卖车详情页面返回事件监听
 */
final class MySellCarOrderDetailBackListener implements android.view.View.OnClickListener {
	final MySellCarOrderDetailActivity activity;

	MySellCarOrderDetailBackListener(MySellCarOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			/*点击返回按钮*/
			activity.finish();
			break;

		default:
			break;
		}
	}

}
