/*
 * Receives the raw upload response body. It first dismisses the progress dialog on the UI thread,
 * then parses the body and posts a message dialog when the body's fault flag is false.
 */
package com.pellelin.app.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.pellelin.app.util.UploadCallback;

/** Dismisses the progress dialog and shows a message dialog when the response has no fault. */
final class DrivingLicenseUploadCallback implements UploadCallback {
    final UploadDrivingLicenseActivity activity;
    private boolean fault;

    DrivingLicenseUploadCallback(UploadDrivingLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String body) {
        activity.runOnUiThread(new DrivingLicenseDismissTask(this));
        if (body != null) {
            try {
                JSONObject resp = new JSONObject(body.toString());
                // optBoolean yields false when the key is missing, so a body without "fault" also
                // shows the dialog; unparseable JSON only prints the stack trace.
                fault = resp.optBoolean("fault");
                if (!fault) {
                    activity.runOnUiThread(new DrivingLicenseFailureTask(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
