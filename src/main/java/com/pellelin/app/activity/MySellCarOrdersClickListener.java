/*
 * Handles the back and sell-car buttons on the sell-car orders list.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.R;

final class MySellCarOrdersClickListener implements android.view.View.OnClickListener {
	final MySellCarOrdersActivity activity;

	MySellCarOrdersClickListener(MySellCarOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			activity.finish();
			break;

		// 点击我要卖车，跳到我要卖车预约页面
		case R.id.tv_i_wanna_sell_car:
			Intent intent = new Intent(activity, SellBookedActivity.class);
			activity.startActivity(intent);
			// Finishing after the launch removes this list from the back stack, so pressing back
			// on the booking screen skips it.
			activity.finish();
			break;

		default:
			break;
		}
	}

}
