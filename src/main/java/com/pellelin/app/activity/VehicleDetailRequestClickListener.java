package com.pellelin.app.activity;

/** Click handler: issues the data request with code 4097 again. */
final class VehicleDetailRequestClickListener implements android.view.View.OnClickListener {
    final VehicleDetailActivity activity;
    VehicleDetailRequestClickListener(VehicleDetailActivity a) { activity = a; }
    @Override
    public final void onClick(android.view.View arg0) {
        activity.loadData(4097);
    }
}
