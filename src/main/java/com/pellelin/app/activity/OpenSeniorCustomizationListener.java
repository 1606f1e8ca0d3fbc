/*
 * Opens SeniorCustomization from MyCustomization with an explicit intent and no extras. The
 * current screen is not finished, so it stays on the back stack.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

final class OpenSeniorCustomizationListener implements View.OnClickListener {
	final MyCustomization activity;

	OpenSeniorCustomizationListener(MyCustomization activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, SeniorCustomization.class);
		this.activity.startActivity(intent);
	}
}
