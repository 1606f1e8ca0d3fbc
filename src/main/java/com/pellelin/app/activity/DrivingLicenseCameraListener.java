/*
 * Opens the photo-taking dialog on a tap, passing the upload activity as each of the three
 * arguments of showTakePhotoDialog.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.widget.DialogUtils;

/** Shows the picker dialog on click. */
final class DrivingLicenseCameraListener implements View.OnClickListener {
    final UploadDrivingLicenseActivity activity;

    DrivingLicenseCameraListener(UploadDrivingLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogUtils.showTakePhotoDialog(activity, activity, activity);
    }
}
