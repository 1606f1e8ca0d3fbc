/*
 * Routes network results for IdentificationActivity by comparing requestFlag with three of the
 * activity's fields: authStep, requestFlag and maxRetries, in that order. The first branch shows a
 * toast on success. The second parses the result or shows an SMS failure toast. The third opens
 * CertificateLitteraeActivity with the returned authUrl.
 */
package com.pellelin.app.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;

/** 为车辆鉴别界面获取反馈信息。 */
final class IdentificationResponseCallback implements ResultCallback {
    /** 父类实例。 */
    private final IdentificationActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    IdentificationResponseCallback(final IdentificationActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 获取反馈内容。
     * @param requestFlag 请求标志。
     * @param errorCode 错误代码。
     * @param obj 反馈内容。
     */
    @Override
    public final void onResult(final  int requestFlag,
    final String errorCode,
    final Object obj) {

        // If two of these fields hold the same value, only the first matching branch runs; a flag
        // matching none of them is ignored.
        if (requestFlag == this.activity.authStep) {
            // A non-success code on this request shows nothing.
            if (FilterOptions.successCode.equals(errorCode)) {
                LogUtil.info("obj.toString()", obj.toString());
                AppUtil.showToast(this.activity, "预约成功");
            }
        } else if (requestFlag == this.activity.requestFlag) {
            if (FilterOptions.successCode.equals(errorCode)) {
                final JSONObject    jsonObject  =
                JSON.parseObject(obj.toString());
                final JSONObject    result      =
                jsonObject.getJSONObject("result");

            } else {
                AppUtil.showToast(this.activity, "短信获取失败");
            }
        } else if (requestFlag == this.activity.maxRetries) {

            if (FilterOptions.successCode.equals(errorCode)) {

                final JSONObject    jsonObject  =
                JSON.parseObject(obj.toString());
                final JSONObject    result      =
                jsonObject.getJSONObject("result");

                // A null or empty result object counts as failure and shows the activation failure
                // tip instead of opening the next page.
                if (result != null && !result.isEmpty()) {
                    final String    authUrl =
                    result.getString("authUrl");
                    final Bundle    bundle  = new Bundle();
                    // The authUrl value travels under the key vin, so the receiving activity must
                    // read that key.
                    bundle.putString("vin", authUrl);
                    IdentificationActivity.openActivity
                    (this.activity, CertificateLitteraeActivity.class, bundle);
                } else {
                    AppUtil.showToast
                    (this.activity,
                    this.activity
                    .getResources()
                    .getString(
                            R.string
                            .identification_query_activation_fail_tip));

                }

            } else {
                // Any non-success code here shows the generic fail tip.
                AppUtil.showToast
                (this.activity,
                this.activity.getResources().getString(R.string.fail_tip));
            }
        }

    }
}
