/*
 * Runs on the UI thread after an upload response and shows a one-button message dialog whose
 * title, message and button label come from the upload activity's string resources.
 */
package com.pellelin.app.activity;

import android.app.Activity;

import com.pellelin.app.R;
import com.pellelin.app.dialog.DialogHelper;

/** Shows a message dialog on the UI thread. */
final class DrivingLicenseFailureTask implements Runnable {
    final DrivingLicenseUploadCallback owner;

    DrivingLicenseFailureTask(DrivingLicenseUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The activity is reached through the owning upload callback, which is why the task holds
        // that callback.
        Activity activity = owner.activity;
        String title = owner.activity.getString(R.string.date_before);
        String message = owner.activity.getString(R.string.footer_tab_buy);
        String okLabel = activity.getString(R.string.base_dialog_sure_button);
        DialogHelper.showMessageDialog(activity, title, message, okLabel,
                new DrivingLicenseFailureDialogListener(this));
    }
}
