/*
 * On click, posts an EventMessage of type 9 through HaocheApplication, then dismisses the popup
 * and finishes the activity.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.HaocheApplication;
import com.pellelin.app.bean.EventMessage;

final class ExitConfirmListener implements View.OnClickListener {
	final MyCarMoreActivity activity;

	ExitConfirmListener(MyCarMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.getApplicationContext();
		EventMessage message = new EventMessage();
		message.setType(9);
		HaocheApplication.postEvent(message);
		// The popup is dismissed before finish() so it closes together with the activity.
		this.activity.popupWindow.dismiss();
		this.activity.finish();
	}
}
