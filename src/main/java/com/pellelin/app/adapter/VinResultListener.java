/*
 * Handles the reply to a warranty-activation VIN request. On a success code it parses the payload
 * as JSON and, when it holds a non-empty result object, opens CertificateLitteraeActivity with
 * that object's authUrl. Any other outcome shows a toast saying the VIN does not exist.
 */
package com.pellelin.app.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.activity.CertificateLitteraeActivity;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

final class VinResultListener
  implements ResultCallback
{
  final OrderListAdapter adapter;
  
  VinResultListener(OrderListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onResult(int requestCode, String resultCode, Object data)
  {
    // requestCode is not checked, so the single instance shared by all rows treats every reply the
    // same way.
    if (FilterOptions.successCode.equals(resultCode))
    {
      JSONObject response = JSON.parseObject(data.toString());
      // The response must contain a "result" object. fastjson returns null for a missing key, so
      // null is checked before isEmpty.
      JSONObject result = response.getJSONObject("result");
      if (result != null && !result.isEmpty())
      {
        String authUrl = result.getString("authUrl");
        Bundle bundle = new Bundle();
        // The auth URL travels under the bundle key "vin".
        bundle.putString("vin", authUrl);
        Intent intent = new Intent();
        intent.setClass(this.adapter.context, CertificateLitteraeActivity.class);
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
      }
      else
      {
        AppUtil.showToast(this.adapter.context, "VIN码不存在");
      }
    }
    else
    {
      AppUtil.showToast(this.adapter.context, "VIN码不存在");
    }
  }
}
