/*
 * Click listener with an empty onClick. A view given this listener becomes clickable, but clicking
 * it has no effect.
 */
package com.pellelin.app.activity;

import android.view.View;

final class HistoricalTurnOverEmptyClickListener implements
		View.OnClickListener {
	final HistoricalTurnOverActivity activity;

	HistoricalTurnOverEmptyClickListener(HistoricalTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
