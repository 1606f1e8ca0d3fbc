/*
 * Handles every button on the easy-loan screen in one listener and chooses the action by the
 * clicked view's id. The phone icon dials and logs a Umeng analytics event. The title-bar button
 * opens the loan-process page through the activity. The calculator button starts the loan
 * calculator, and the loan-now button goes to the buy-car orders screen or to phone login,
 * depending on login state. Clicks from any other view do nothing.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 易贷界面的点击事件监听器, 处理以下按钮：
 * 
 *     电话按钮，
 *     贷款流程按钮，
 *     立即贷款按钮，
 *     贷款计算器按钮
 */
final class MyHaocheEasyLoanClickListener implements View.OnClickListener{
	final MyHaocheEasyLoanActivity activity;

	MyHaocheEasyLoanClickListener(MyHaocheEasyLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			// 电话按钮
			case R.id.iv_right:
				// 拨打电话
				AppUtil.callPhone(activity);
				MobclickAgent.onEvent(activity,
						"call-button-4.3");
				break;
	
			// 点击贷款流程
			case R.id.title_view_right_button:
				// 打开贷款流程页面
				activity.startCommonFRQ(4,
						activity.getString(R.string.haoche_loan_process));
				break;
	
			// 点击贷款计算器
			case R.id.btn_loan_calculator:
				// 打开贷款计算器
				activity.startActivity(new Intent(
						activity,
						LoanCalculationActivity.class));
				break;
	
			// 点击立即贷款
			case R.id.btn_loan_now:
				// 先判断是否登录，登录则跳转到购车订单页面，否则跳转到登录页面并提示。
				if (AppUtil.isLoggedIn(activity)) {
					activity.startActivity(new Intent(activity, MyBuyCarOrdersActivity.class));
				} else {
					// When the user is signed out, login is started for a result with request code
					// 10000, so the activity's onActivityResult receives it; the hint toast
					// appears immediately over the login screen.
					activity.startActivityForResult(new Intent(activity,
							LoginByPhoneActivity.class), 10000);
					View layout = activity.getLayoutInflater().inflate(
							R.layout.view_login_hint_toast, null);
					AppUtil.showCenterToast(
							layout, activity, R.string.loan_now_login_hint);
				}
				break;

			default:
				break;
		}
	}

}
