/*
 * Supplies the OK-button handler for the message dialog shown after a licence upload; clicking
 * does nothing further, and this class never reads the owner task it keeps.
 */
package com.pellelin.app.activity;

import android.content.DialogInterface;

/** No-op click handler for the message dialog. */
final class DrivingLicenseFailureDialogListener implements DialogInterface.OnClickListener {
    final DrivingLicenseFailureTask owner;

    DrivingLicenseFailureDialogListener(DrivingLicenseFailureTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
