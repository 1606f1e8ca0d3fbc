/*
 * Retry button listener installed by CustomizationListCallback after a failed response. A click
 * reloads the matched cars through that callback's activity.
 */
package com.pellelin.app.activity;

import android.view.View;

final class CustomizationRetryClickListener implements View.OnClickListener {
	final CustomizationListCallback customizationCallback;

	CustomizationRetryClickListener(CustomizationListCallback customizationCallback) {
		this.customizationCallback = customizationCallback;
	}

	@Override
	public final void onClick(View v) {
		this.customizationCallback.activity.loadMatchedCars();
	}
}
