/*
 * Closes the contact screen on click, using push_up_none and push_up_out as the exit animation.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.R;

final class ContactToMeCloseListener implements View.OnClickListener {
	final ContactToMeActivity activity;

	ContactToMeCloseListener(ContactToMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		// overridePendingTransition must come right after finish() to replace the default exit
		// transition.
		activity.overridePendingTransition(R.anim.push_up_none,R.anim.push_up_out); 
	}
}
