/*
 * Toggles whether the new-password field shows its text. It switches that field's input type each
 * time the checked state reported through CheckedListener changes.
 */
package com.pellelin.app.activity;

import android.text.InputType;

import com.pellelin.app.widget.CheckedListener;

/** 
 * @ClassName: ChangePwdInputTypeListener 
 */
final class ChangePwdInputTypeListener implements CheckedListener {
	final ChangePwdActivity activity;

	ChangePwdInputTypeListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChange(boolean isOpen) {
		if (isOpen) {
			// The visible-password variation shows plain characters. The other branch combines the
			// text class with the password variation, so input is masked.
			activity.newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			activity.newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

}
