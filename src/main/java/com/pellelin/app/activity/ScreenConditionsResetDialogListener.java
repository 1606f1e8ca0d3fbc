/*
 * Once reset is confirmed, this clears the conditions through resetConditions. It then refreshes
 * both adapters and the drawer before reloading the car list, so every view reflects the cleared
 * state.
 */
package com.pellelin.app.activity;

import android.content.DialogInterface;

/**
 * 确认重置条件监听器
 * 
 */
final class ScreenConditionsResetDialogListener implements DialogInterface.OnClickListener {
    final CarScreenConditionsActivity activity;

    ScreenConditionsResetDialogListener(CarScreenConditionsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        CarScreenConditionsActivity.resetConditions(activity);
        activity.leftAdapter.notifyDataSetChanged();
        activity.conditionsAdapter.notifyDataSetChanged();
        activity.drawerLayout.refresh();
        activity.loadCarList();
    }
}
