/*
 * When the browse label is clicked, passes a fixed help-page address and the loan-process title
 * string to AppUtil.openAdsPage; any other view id is ignored.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

/**
 * 显示贷款流程说明页面
 */
final class MyHaocheLoanHelpClickListener implements android.view.View.OnClickListener {
	final MyHaocheLoanActivity activity;

	MyHaocheLoanHelpClickListener(MyHaocheLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_go_and_browse:
			// 点击跳转浏览
			AppUtil.openAdsPage("http://m.usedcars.example/help/loan.html?type=app", activity,
					activity.getString(R.string.haoche_loan_process));
			break;

		default:
			break;
		}
	}

}
