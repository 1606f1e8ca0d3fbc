/*
 * Opens the reservation detail screen for a tapped row.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.util.AppUtil;

/**
 * 每个item的点击监听器
 */
final class MyReservationItemClickListener implements AdapterView.OnItemClickListener {
	final MyReservationActivity activity;

	MyReservationItemClickListener(MyReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		/*跳转至预约详情页*/
		Intent intent = new Intent(activity, ReservationDetailActivity.class);
		// Signed-in users send the row's booking id under bookingId; signed-out users send only
		// the row position, under the key position.
		if (AppUtil.isLoggedIn(activity)) {
			intent.putExtra("bookingId", activity.reservations.get(position).getBookingId());
		} else {
			intent.putExtra("position", position);
		}
		activity.startActivity(intent);
	}

}
