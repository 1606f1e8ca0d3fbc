/*
 * On each location fix, stores latitude and longitude as strings in preferences and posts an
 * application event of type 2 whose message object carries the address.
 */
package com.pellelin.app.activity;

import android.os.Message;

import com.pellelin.app.HaocheApplication;
import com.pellelin.app.bean.EventMessage;
import com.pellelin.app.bean.LocationInfo;
import com.pellelin.app.util.LocationCallback;
import com.pellelin.app.util.PrefsHelper;

/**
 * 地址回调
 */
final class MainLocationCallback implements LocationCallback {

    final MainActivity activity;

    MainLocationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationReceived(LocationInfo info) {
        activity.getApplication();
        // 保存实时GPS信息
        EventMessage event = new EventMessage();
        event.setType(2);
        Message msg = new Message();
        msg.obj = info.getAddress();

        // Coordinates are saved as text through String.valueOf, so 31.2 becomes "31.2", and
        // readers must parse them back.
        PrefsHelper.saveString(activity, "gps_latitude",
                String.valueOf(info.getLatitude()));
        PrefsHelper.saveString(activity, "gps_longitude",
                String.valueOf(info.getLongitude()));
        event.setMessage(msg);
        event.prepare();
        HaocheApplication.postEvent(event);

    }
}
