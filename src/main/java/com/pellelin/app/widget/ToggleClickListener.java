package com.pellelin.app.widget;

import android.view.View;

/**
 * Passes the button's current toggleOn value to its toggle method on every click.
 */
final class ToggleClickListener implements View.OnClickListener {
	final ToggleButton toggleButton;

	ToggleClickListener(ToggleButton toggleButton) {
		this.toggleButton = toggleButton;
	}

	@Override
	public final void onClick(View v) {
		// The toggleOn value is read at click time, not when the listener is created.
		toggleButton.toggle(toggleButton.toggleOn);

	}

}
