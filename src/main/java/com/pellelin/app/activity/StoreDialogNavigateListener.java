/*
 * Handles the Baidu choice in the store dialog: it dismisses the dialog, then opens Baidu Map with
 * the store name and address held on the location activity.
 */
package com.pellelin.app.activity;

import android.app.AlertDialog;
import android.view.View;

/** Dismisses the choice dialog and starts Baidu navigation. */
final class StoreDialogNavigateListener implements View.OnClickListener {
    final StoreLocationActivity activity;
    final AlertDialog dialog;

    StoreDialogNavigateListener(StoreLocationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        StoreLocationActivity.openBaiduMap(activity, activity.storeName, activity.storeAddress);
    }
}
