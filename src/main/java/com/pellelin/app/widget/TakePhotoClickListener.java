package com.pellelin.app.widget;

import android.app.Dialog;
import android.view.View;

import com.pellelin.app.R;

/**
 * Clicks of the photo-source dialog: camera reports index 0, album index 1, cancel reports
 * nothing. The dialog closes on every click.
 */
final class TakePhotoClickListener implements View.OnClickListener {
	final ItemSelectedListener listener;
	final Dialog dialog;

	TakePhotoClickListener(ItemSelectedListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if (listener == null) {
			return;
		}
		if (v.getId() == R.id.from_camera) {
			listener.onIndexChanged(0);
		} else if (v.getId() == R.id.from_albmu) {
			listener.onIndexChanged(1);
		}
	}
}
