/*
 * Hides an EditText's hint while it has focus and puts it back when focus leaves, keeping the hint
 * text in the view's tag in between.
 */
package com.pellelin.app.util;

import android.view.View;
import android.widget.EditText;

final class HintFocusListener implements View.OnFocusChangeListener {

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only EditText views may use this listener, or the cast throws.
		EditText editText = (EditText) v;
		if (hasFocus) {
			CharSequence hint = editText.getHint();
			editText.setTag(hint.toString());
			editText.setHint("");
		} else {
			editText.setHint(editText.getTag().toString());
		}
	}

}
