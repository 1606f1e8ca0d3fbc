/*
 * Closes the given PopupWindow when the view it is attached to is clicked.
 */
package com.pellelin.app.widget;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {
	final PopupWindow popup;

	PopupDismissListener(PopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();
	}
}
