/*
 * Caps the feedback phone field at 11 characters. When the text grows longer, it shows a toast and
 * cuts the text back.
 */
package com.pellelin.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

final class FeedbackPhoneWatcher implements TextWatcher {
	final FeedbackActivity activity;

	FeedbackPhoneWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable arg0) {
		// Exactly 11 characters is allowed, and 12 or more keeps the first 11 with the cursor at
		// the end. The setText call re-enters this watcher with 11 characters, which takes the
		// else branch and stops.
		if (arg0.length() > 11) {
			AppUtil.showToast(activity, activity.getString(R.string.reach_phone_num_input_limit));
			String phoneStr = activity.phoneEdit.getEditableText().toString().substring(0, 11);
			activity.phoneEdit.setText(phoneStr);
			activity.phoneEdit.setSelection(phoneStr.length());
		} else {
			return;
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
