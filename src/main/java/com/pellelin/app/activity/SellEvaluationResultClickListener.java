/*
 * Booking button on the evaluation result screen. It logs an analytics event, opens the booking
 * screen and finishes the result screen, so Back from booking does not return here.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SellEvaluationResultClickListener implements View.OnClickListener {


	final SellEvaluationResultActivity activity;

	SellEvaluationResultClickListener(SellEvaluationResultActivity sellevaluationresultactivity) {
		activity = sellevaluationresultactivity;
	}
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "surface_appraisalresult_1");
		activity.startActivity(new Intent(activity, SellBookedActivity.class));
		activity.finish();
	
	}

}
