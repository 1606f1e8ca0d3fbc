/*
 * Each click calls requestThemeList on SecondHandVehicleListByThemeActivity; the clicked view is
 * not read.
 */
package com.pellelin.app.activity;

import android.view.View;

final class ThemeClickListener implements View.OnClickListener {
    final SecondHandVehicleListByThemeActivity activity;

    ThemeClickListener(SecondHandVehicleListByThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestThemeList();
    }
}
