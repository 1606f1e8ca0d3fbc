/*
 * Handles the Amap choice in the store dialog: it dismisses the dialog before opening Amap
 * navigation, so the dialog is gone when the other app launches.
 */
package com.pellelin.app.activity;

import android.app.AlertDialog;
import android.view.View;

/** Dismisses the choice dialog and starts Amap navigation. */
final class StoreDialogConfirmListener implements View.OnClickListener {
    final StoreLocationActivity activity;
    final AlertDialog dialog;

    StoreDialogConfirmListener(StoreLocationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        StoreLocationActivity.openAmap(activity);
    }
}
