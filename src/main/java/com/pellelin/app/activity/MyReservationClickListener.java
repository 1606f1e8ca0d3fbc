/*
 * Handles the reload action for the reservation list: any click, from whichever view, calls
 * activity.loadReservations().
 */
package com.pellelin.app.activity;

import android.view.View;

/**
 * 点击后重新加载预约列表。
 */
final class MyReservationClickListener implements android.view.View.OnClickListener {
	final MyReservationActivity activity;

	MyReservationClickListener(MyReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadReservations();
	}

}
