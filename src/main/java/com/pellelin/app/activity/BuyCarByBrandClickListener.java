/*
 * Click handler on the brand screen that opens the second-hand vehicle list screen with a plain
 * intent carrying no extras.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

final class BuyCarByBrandClickListener implements View.OnClickListener {

	final BuyCarbyBrandActivity activity;

	BuyCarByBrandClickListener(BuyCarbyBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent serial_list_intent = new Intent(activity, SecondHandVehicleListOptimizeActivity.class);
		activity.startActivity(serial_list_intent);
	}
}
