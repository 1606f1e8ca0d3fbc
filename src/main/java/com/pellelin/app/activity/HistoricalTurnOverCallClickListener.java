/*
 * Hands a click on the turnover screen's call control to AppUtil.callPhone, with the activity as
 * context.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.util.AppUtil;

final class HistoricalTurnOverCallClickListener implements View.OnClickListener {
	final HistoricalTurnOverActivity activity;

	HistoricalTurnOverCallClickListener(HistoricalTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		AppUtil.callPhone(activity);
	}
}
