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
		switch (v.getId()) {
		case R.id.rl_frq:
			activity.showFrq(activity.getString(R.string.frq));
			break;
		case R.id.rl_buy_car_process:
			activity.showBuyCarProcess(activity.getString(R.string.buy_car_process));
			break;
		case R.id.rl_sell_car_process:
			activity.showSellCarProcess(activity.getString(R.string.sell_car_process));
			break;
		case R.id.rl_loan_process:
			activity.showLoanProcess(activity.getString(R.string.haoche_loan_process));
			break;
		case R.id.rl_customer_service:
			activity.showCustomerServiceProcess(activity.getString(R.string.customer_service_process));
			break;
		default:
			break;
		}
	}
}
