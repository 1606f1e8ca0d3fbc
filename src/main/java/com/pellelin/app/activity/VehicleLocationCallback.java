/*
 * Reads a latitude and longitude from a location lookup response and opens the store location
 * screen with them.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.network.ResultCallback;

/** Reads lat/lng from the response and passes them to the activity. */
final class VehicleLocationCallback implements ResultCallback {
    final VehicleDetailActivity activity;

    VehicleLocationCallback(VehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestId, String resultCode, Object data) {
        // This callback checks the literal "OK" rather than FilterOptions.successCode.
        if (!"OK".equals(resultCode)) {
            return;
        }
        JSONObject root = JSON.parseObject(data.toString());
        JSONObject result = root.getJSONObject("result");
        if (result != null) {
            JSONObject location = result.getJSONObject("location");
            String lat = location.getString("lat");
            String lng = location.getString("lng");
            // Both values are passed as strings, longitude first and then latitude.
            VehicleDetailActivity.openStoreLocation(activity, lng, lat);
        }
    }
}
