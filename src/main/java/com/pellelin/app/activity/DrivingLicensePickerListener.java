package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.widget.DialogUtils;

/** Shows the picker dialog on click. */
final class DrivingLicensePickerListener implements View.OnClickListener {
    final UploadDrivingLicenseActivity activity;

    DrivingLicensePickerListener(UploadDrivingLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Identical to DrivingLicenseCameraListener: the activity fills all three showTakePhotoDialog
        // arguments.
        DialogUtils.showTakePhotoDialog(activity, activity, activity);
    }
}
