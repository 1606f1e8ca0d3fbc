/*
 * Handles taps in the booking-status popup on the vehicle detail screen. The tapped view sets
 * bookingStatus to 1, 2 or 3, and the status is then sent to the server or recorded locally
 * depending on login. Any other view only closes the popup.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.bean.MyReservationCarBean;
import com.pellelin.app.util.AppUtil;

/** Shared click listener for the popup: success / wait-for-feedback / fail; other views just dismiss it. */
final class VehicleOrderClickListener implements View.OnClickListener {
    final VehicleDetailActivity activity;

    VehicleOrderClickListener(VehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.success_order) {
            activity.bookingStatus = 1;
        } else if (view.getId() == R.id.wait_for_feedback) {
            activity.bookingStatus = 2;
        } else if (view.getId() == R.id.fail_for_order) {
            activity.bookingStatus = 3;
        } else {
            activity.dismissPopup();
            return;
        }

        if (AppUtil.isLoggedIn(activity)) {
            // Logged-in users send the status with request 4102; status 1 gets no toast here.
            activity.loadData(4102);
            if (activity.bookingStatus == 2) {
                AppUtil.showToast(activity, activity.getString(R.string.wait_for_feedback));
            } else if (activity.bookingStatus == 3) {
                AppUtil.showToast(activity, activity.getString(R.string.booked_fail));
            }
        } else {
            // On the guest path, status 1 adds a reservation record when none exists; if one
            // already exists the chain falls through to the booked_already toast.
            if (activity.bookingStatus == 1 &&
                    !VehicleDetailActivity.checkRecord(activity, MyReservationCarBean.class)) {
                VehicleDetailActivity.addRecord(activity, MyReservationCarBean.class);
            } else if (activity.bookingStatus == 2) {
                AppUtil.showToast(activity, activity.getString(R.string.wait_for_feedback));
            } else if (activity.bookingStatus == 3) {
                AppUtil.showToast(activity, activity.getString(R.string.booked_fail));
            } else {
                AppUtil.showToast(activity, activity.getString(R.string.booked_already));
            }
        }
        // The popup closes after every status tap, whichever path ran.
        activity.dismissPopup();
    }
}
