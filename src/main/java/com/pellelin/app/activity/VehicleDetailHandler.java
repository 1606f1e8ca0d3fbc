/*
 * Receives messages for the vehicle detail screen and shows the order dialog when message 1
 * arrives; any other what value is ignored.
 */
package com.pellelin.app.activity;

import android.os.Handler;
import android.os.Message;

/** Forwards message 1 to the activity. */
final class VehicleDetailHandler extends Handler {
    final VehicleDetailActivity activity;

    VehicleDetailHandler(VehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                VehicleDetailActivity.showOrderDialog(activity);
                break;
        }
    }
}
