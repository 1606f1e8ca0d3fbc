package com.pellelin.app.activity;

import android.view.View;

/**
 * Every click goes straight to the activity's reloadFirstPage. The clicked view is ignored.
 */
final class SecondHandReloadClickListener implements View.OnClickListener {
    final SecondHandVehicleListActivity activity;

    SecondHandReloadClickListener(SecondHandVehicleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadFirstPage();
    }
}
