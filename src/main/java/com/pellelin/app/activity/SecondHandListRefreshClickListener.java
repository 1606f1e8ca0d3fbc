/*
 * Refresh button handler that reloads the vehicle list from page 1, using whatever filters and
 * sort the activity currently holds.
 */
package com.pellelin.app.activity;

import android.view.View;

final class SecondHandListRefreshClickListener implements
		View.OnClickListener {
    final SecondHandVehicleListOptimizeActivity activity;

    SecondHandListRefreshClickListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        activity.loadPage(1);
	}
}
