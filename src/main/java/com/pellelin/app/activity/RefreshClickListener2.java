package com.pellelin.app.activity;

import android.view.View;

/**
 * Every click goes straight to access$5300. The clicked view is ignored.
 */
final class RefreshClickListener2 implements View.OnClickListener {
    final SecondHandVehicleListActivity activity;

    RefreshClickListener2(SecondHandVehicleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadFirstPage();
    }
}
