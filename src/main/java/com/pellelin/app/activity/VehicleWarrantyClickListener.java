/*
 * Starts the warranty activation flow from the vehicle detail screen on any tap, through the
 * activity's startActivityOf helper, ignoring which view was clicked.
 */
package com.pellelin.app.activity;

import android.view.View;

/** Opens the warranty activation flow. */
final class VehicleWarrantyClickListener implements View.OnClickListener {
    final VehicleDetailActivity activity;

    VehicleWarrantyClickListener(VehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VehicleDetailActivity.startActivityOf(activity, ActivationWarrantyFlowsActivity.class);
    }
}
