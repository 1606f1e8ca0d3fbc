package com.pellelin.app.activity;

import android.view.View;

/**
 * Retry action for a failed customization load; reloads matched cars through the callback's
 * activity.
 */
final class RetryClickListener2 implements View.OnClickListener {
	final CustomizationListCallback customizationCallback;

	RetryClickListener2(CustomizationListCallback customizationCallback) {
		this.customizationCallback = customizationCallback;
	}

	@Override
	public final void onClick(View v) {
		this.customizationCallback.activity.loadMatchedCars();
	}
}
