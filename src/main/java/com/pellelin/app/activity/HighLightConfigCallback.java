/*
 * Handles the highlight-configuration response for the vehicle detail screen: fastjson turns each
 * element of the "result" array into a HighLightConfigBean, and the resulting list goes to
 * showHighlights.
 */
package com.pellelin.app.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.HighLightConfigBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/** Parses highlight config records and passes them to the activity. */
final class HighLightConfigCallback implements ResultCallback {
    final VehicleDetailActivity activity;

    HighLightConfigCallback(VehicleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestId, String resultCode, Object data) {
        // Only request 4104 with a success code is handled; any other result is dropped silently.
        if (FilterOptions.successCode.equals(resultCode) && requestId == 4104) {
            // An empty body string stops here before parsing.
            if (!TextUtils.isEmpty(data.toString())) {
                JSONObject root = JSONObject.parseObject(data.toString());
                if (root != null) {
                    JSONArray rows = root.getJSONArray("result");
                    if (rows != null) {
                        List<HighLightConfigBean> items = new ArrayList<HighLightConfigBean>();
                        int count = rows.size();
                        for (int i = 0; i < count; i++) {
                            JSONObject row = rows.getJSONObject(i);
                            // toJavaObject maps the row's fields onto the bean by name.
                            HighLightConfigBean bean = JSON.toJavaObject(row, HighLightConfigBean.class);
                            items.add(bean);
                        }
                        // An empty array produces no call, so showHighlights never receives an
                        // empty list; for example, "result":[] leads to no call at all.
                        if (items.size() != 0) {
                            VehicleDetailActivity.showHighlights(activity, items);
                        }
                    }
                }
            }
        }
    }
}
