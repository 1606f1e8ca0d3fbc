/*
 * Turns a tap on a loan row into an AppUtil.requestWithCredentials call that carries that row's
 * order number.
 */
package com.pellelin.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.util.AppUtil;

final class MyHaocheLoanItemClickListener implements AdapterView.OnItemClickListener {
	final MyHaocheLoanActivity activity;

	MyHaocheLoanItemClickListener(MyHaocheLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 有贷款状态时传 1，否则传 2
		if (!TextUtils.isEmpty(activity.loans.get(position).getLoanStatusName())) {
			AppUtil.requestWithCredentials(
					activity, activity.loans.get(position).getOrderNo(), 1);
		} else {
			AppUtil.requestWithCredentials(
					activity, activity.loans.get(position).getOrderNo(), 2);
		}

		
	}

}
