/*
 * Hands every click to the upload activity's static uploadLicense method; the clicked view is
 * ignored, so any view using this listener triggers the same upload.
 */
package com.pellelin.app.activity;

import android.view.View;

/** Forwards clicks to the activity. */
final class DrivingLicenseClickListener implements View.OnClickListener {
    final UploadDrivingLicenseActivity activity;

    DrivingLicenseClickListener(UploadDrivingLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadDrivingLicenseActivity.uploadLicense(activity);
    }
}
