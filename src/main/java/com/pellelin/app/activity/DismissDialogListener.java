/*
 * Closes the activity's popup window on click and leaves the activity itself open.
 */
package com.pellelin.app.activity;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	final MyCarMoreActivity activity;

	DismissDialogListener(MyCarMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.popupWindow.dismiss();
	}
}
