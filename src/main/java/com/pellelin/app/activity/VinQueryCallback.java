/*
 * Handles the VIN lookup response. A non-empty result opens CertificateLitteraeActivity with the
 * result's authUrl in a bundle. An empty or missing result, or a non-success code, shows the same
 * not-found toast.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

final class VinQueryCallback implements ResultCallback {
    final MyBuyingOrderDetailActivity activity;

    VinQueryCallback(MyBuyingOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestCode, String code, Object data) {
        // The request code is not checked; only the response code matters.
        if (FilterOptions.successCode.equals(code)) {
        	JSONObject object = JSON.parseObject(data.toString());
			JSONObject result = object.getJSONObject("result");
			if (result != null && !result.isEmpty()) {
				String authUrl = result.getString("authUrl");
				Bundle mBundle = new Bundle();
				// The authUrl is stored under the key "vin", so the opened screen has to read it
				// from that key.
				mBundle.putString("vin", authUrl);
				Intent intent = new Intent();
				intent.setClass(this.activity, CertificateLitteraeActivity.class);
				intent.putExtras(mBundle);
				this.activity.startActivity(intent);
			} else {
				AppUtil.showToast(activity, "VIN码不存在");
			}
        } else {
                AppUtil.showToast(activity, "VIN码不存在");
        }
    }
}
