/*
 * Watches the feedback text. It enforces a length limit and colours the submit button according to
 * whether any text is present.
 */
package com.pellelin.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

final class FeedbackContentWatcher implements TextWatcher {
	final FeedbackActivity activity;

	FeedbackContentWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable arg0) {
		// At 140 characters or more, the text is cut to its first 139 and the cursor moves to the
		// end; pasting 200 characters leaves 139. The setText call re-enters this watcher, but 139
		// is under the limit, so the second pass only recolours the button.
		if (arg0.length() >= 140) {
			AppUtil.showToast(activity, activity.getString(R.string.reach_input_limit));
			String contentStr = activity.feedbackEdit.getEditableText().toString().substring(0, 139);
			activity.feedbackEdit.setText(contentStr);
			activity.feedbackEdit.setSelection(contentStr.length());
		}
		// Non-empty text gives the button logout_color, and empty text gives it text_color_9.
		if (arg0.length() > 0) {
			activity.rightButton.setTextColor(activity.getResources().getColor(R.color.logout_color));
		} else {
			activity.rightButton.setTextColor(activity.getResources().getColor(R.color.text_color_9));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
