/*
 * Closes the scan screen when its back control is clicked.
 */
package com.pellelin.app.activity;

import android.view.View;

final class ErcodeScanBackListener implements View.OnClickListener {
	final ErcodeScanActivity activity;

	ErcodeScanBackListener(ErcodeScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
