/*
 * Loads the driving-licence image for the upload screen on a background thread through the
 * activity's loadScaledBitmap, showing a progress layout meanwhile and then placing the bitmap in
 * the image view.
 */
package com.pellelin.app.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

/** Loads a scaled bitmap off-thread while toggling progress vs layout views. */
final class DrivingLicenseBitmapTask extends AsyncTask<Object, Object, Object> {
    final UploadDrivingLicenseActivity activity;

    DrivingLicenseBitmapTask(UploadDrivingLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return activity.loadScaledBitmap();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The result is stored on the activity as well as shown, so later steps read it from
        // licenseBitmap.
        Bitmap bitmap = (Bitmap) result;
        activity.asyncBeginLayout.setVisibility(View.GONE);
        activity.addLicenseLayout.setVisibility(View.GONE);
        activity.licenseImage.setImageBitmap(bitmap);
        activity.licenseBitmap = bitmap;
    }

    @Override
    protected final void onPreExecute() {
        activity.asyncBeginLayout.setVisibility(View.VISIBLE);
        activity.addLicenseLayout.setVisibility(View.GONE);
    }
}
