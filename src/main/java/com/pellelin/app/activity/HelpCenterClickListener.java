/*
 * Routes clicks on the help-center rows to activity.startCommonFRQ. Each call passes a fixed
 * number from 1 to 5 together with the row's title string.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.R;

final class HelpCenterClickListener implements View.OnClickListener {
	final HelpCenterActivity activity;

	HelpCenterClickListener(HelpCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Each row id maps to its own number; for example, rl_loan_process gives 4 with
		// haoche_loan_process. Any other view id is ignored.
		switch (v.getId()) {
		case R.id.rl_frq:
			activity.startCommonFRQ(1, activity.getString(R.string.frq));
			break;
		case R.id.rl_buy_car_process:
			activity.startCommonFRQ(2, activity.getString(R.string.buy_car_process));
			break;
		case R.id.rl_sell_car_process:
			activity.startCommonFRQ(3, activity.getString(R.string.sell_car_process));
			break;
		case R.id.rl_loan_process:
			activity.startCommonFRQ(4, activity.getString(R.string.haoche_loan_process));
			break;
		case R.id.rl_customer_service:
			activity.startCommonFRQ(5, activity.getString(R.string.customer_service_process));
			break;
		default:
			break;
		}
	}
}
