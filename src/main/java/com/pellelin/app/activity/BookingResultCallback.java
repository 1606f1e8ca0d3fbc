/*
 * Turns a booking request result into a toast on the vehicle detail screen. On a success code the
 * request id picks the message; any other result code shows one fallback message whatever the id.
 */
package com.pellelin.app.activity;

import com.pellelin.app.R;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

/** Shows a booking status toast for the request result. */
final class BookingResultCallback implements ResultCallback {
    final VehicleDetailActivity activity;

    BookingResultCallback(VehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestId, String resultCode, Object data) {
        // A success code with an id other than 1, 2 or 3 shows nothing.
        if (FilterOptions.successCode.equals(resultCode)) {
            switch (requestId) {
                case 1:
                    AppUtil.showToast(activity, activity.getString(R.string.booked_success));
                    break;
                case 2:
                    AppUtil.showToast(activity, activity.getString(R.string.wait_for_feedback));
                    break;
                case 3:
                    AppUtil.showToast(activity, activity.getString(R.string.booked_fail));
                    break;
            }
        } else {
            // The fallback uses the submit_booked string for every failed request id.
            AppUtil.showToast(activity, activity.getString(R.string.submit_booked));
        }
    }
}
