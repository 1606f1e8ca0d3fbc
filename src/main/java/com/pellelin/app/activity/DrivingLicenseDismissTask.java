package com.pellelin.app.activity;

/** Dismisses the upload progress dialog on the UI thread. */
final class DrivingLicenseDismissTask implements Runnable {
    final DrivingLicenseUploadCallback owner;

    DrivingLicenseDismissTask(DrivingLicenseUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Posted through runOnUiThread by the upload callback, so it runs on the main thread.
        owner.activity.progressDialog.dismiss();
    }
}
