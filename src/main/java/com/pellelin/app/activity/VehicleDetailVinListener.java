/*
 * A failure code and an empty or missing result object both show the same not-found toast. A
 * result with an empty or missing authUrl shows nothing and opens nothing.
 */
package com.pellelin.app.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.util.AppUtil;

/** VIN query callback: opens the certificate page with the returned auth
 *  URL, otherwise toasts that the VIN does not exist. */
final class VehicleDetailVinListener implements com.pellelin.app.network.ResultCallback {
    final VehicleDetailActivity activity;
    VehicleDetailVinListener(VehicleDetailActivity a) { activity = a; }
    @Override
    public final void onResult(int flag, String code, Object result) {
        if (FilterOptions.successCode.equals(code)) {
            JSONObject json = JSON.parseObject(result.toString());
            JSONObject model = json.getJSONObject("result");
            if (model != null && !model.isEmpty()) {
                String vin = model.getString("authUrl");
                if (vin != null && !vin.equals("")) {
                    Bundle b = new Bundle();
                    // The string stored under the bundle key "vin" is the authUrl value from the
                    // response.
                    b.putString("vin", vin);
                    VehicleDetailActivity.startActivityWithBundle(activity, CertificateLitteraeActivity.class, b);
                }
            } else {
                AppUtil.showToast(activity, "VIN码不存在");
            }
        } else {
            AppUtil.showToast(activity, "VIN码不存在");
        }
    }
}
