/*
 * Reads the version-check response for MyCarMoreActivity. It acts only when the request code
 * equals the activity's requestFlag and the code is a success. It sets versionStatus and the
 * new-version hint from maxVersion, stores the whole result as a VersionUpdateBean, and derives
 * serverVersionName from the download url.
 */
package com.pellelin.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.VersionUpdateBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pingan.base.Log;

final class VersionCheckCallback implements ResultCallback {
    final MyCarMoreActivity activity;

    VersionCheckCallback(MyCarMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestCode, String code, Object data) {
        // Any other request code is ignored, even on success.
        if ((requestCode == this.activity.requestFlag) && (FilterOptions.successCode.equals(code))) {
            Log.i("obj.toString()", data.toString());
            JSONObject object = JSON.parseObject(data.toString());
            JSONObject result = object.getJSONObject("result");
            if (result != null) {
                Integer maxVersion = result.getInteger("maxVersion");
                // versionStatus becomes 1 when maxVersion is above the installed versionCode;
                // otherwise, including when maxVersion is absent, it becomes 2.
                if ((maxVersion != null) && (maxVersion > this.activity.versionCode)) {
                    // The hint is only ever made visible here, never hidden again.
                    this.activity.newVersionHintView.setVisibility(View.VISIBLE);
                    this.activity.versionStatus = 1;
                } else {
                    this.activity.versionStatus = 2;
                }

                this.activity.versionUpdateBean = JSON.toJavaObject(result, VersionUpdateBean.class);

                String url = result.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    int lastIndex = -1;
                    // serverVersionName is the text after the last hyphen, minus the final four
                    // characters. For "pkg-xyz.apk", the start is index 3+1 = 4 and the end is
                    // 11-4 = 7, giving "xyz". A url with no hyphen leaves the field unchanged.
                    if (url.contains("-")) {
                        lastIndex = url.lastIndexOf("-") + 1;
                    }
                    if (-1 != lastIndex) {
                        this.activity.serverVersionName = url.substring(lastIndex, url.length() - 4);
                    }
                }
            }
        }
    }
}
