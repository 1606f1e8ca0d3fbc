/*
 * Handles the reload button for the loan list: requests page 0 again without setting isLoading, so
 * the response does not try to end a header refresh.
 */
package com.pellelin.app.activity;

import android.view.View;

final class MyHaocheLoanRetryClickListener implements android.view.View.OnClickListener {
	final MyHaocheLoanActivity activity;

	MyHaocheLoanRetryClickListener(MyHaocheLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 0: 加载第一页
		activity.loadPage(0);
	}

}
