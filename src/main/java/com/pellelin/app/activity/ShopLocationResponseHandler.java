/*
 * Reads the shop's coordinates from the reply and opens its location. Only tag "OK" is handled.
 * The lat and lng strings from result.location go to openStoreLocation in longitude, latitude
 * order. Any other tag, or a missing result object, does nothing.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.network.ResultCallback;

final class ShopLocationResponseHandler implements ResultCallback {
    final CarShopDetailActivity activity;
    
    ShopLocationResponseHandler(CarShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String tag, Object data) {
        if ("OK".equals(tag)) {

            JSONObject resultJson = JSON.parseObject(data.toString());
            JSONObject resultObj = resultJson.getJSONObject("result");
            if (resultObj != null) {
                JSONObject locationObj = resultObj.getJSONObject("location");
                String lat = locationObj.getString("lat");
                String lng = locationObj.getString("lng");
                CarShopDetailActivity.openStoreLocation(activity, lng, lat);
            }

        }
    }
}
