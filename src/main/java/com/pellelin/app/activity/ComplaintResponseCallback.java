/*
 * Handles the two requests of the complaint screen: request 0 loads the list of complaint options
 * into the activity and its item layout, and request 1 reports a submitted complaint and closes
 * the screen. Failures show a toast chosen by the same request id.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/** Parses complaint options + complaint submit response. */
final class ComplaintResponseCallback implements ResultCallback {
    final UserComplaintsActivity activity;

    ComplaintResponseCallback(UserComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestId, String resultCode, Object data) {
        if (FilterOptions.successCode.equals(resultCode)) {
            // The body is parsed only on a success code; for request ids other than 0 the parsed
            // object goes unused.
            JSONObject root = JSON.parseObject(data.toString());
            switch (requestId) {
                case 0: {
                    JSONObject resultObj = root.getJSONObject("result");
                    if (resultObj != null) {
                        // Options are keyed "0", "1", ... so the entry count gives the index
                        // range; for example, three entries read keys "0", "1" and "2" in that
                        // order.
                        int count = resultObj.entrySet().size();
                        List<String> options = new ArrayList<String>();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                options.add(resultObj.getString(String.valueOf(i)));
                            }
                        }
                        // When the result object is empty the array is empty and the layout gets
                        // zero items.
                        activity.complaintOptions = options.toArray(new String[count]);
                        activity.complaintItemsLayout.setCompItem(activity.complaintOptions);
                    }
                    break;
                }
                case 1:
                    AppUtil.showToast(activity, "投诉成功");
                    activity.finish();
                    break;
            }
        } else {
            switch (requestId) {
                case 0:
                    AppUtil.showToast(activity, "网络连接失败，请检查网络");
                    break;
                case 1:
                    AppUtil.showToast(activity, "投诉失败");
                    break;
            }
        }
    }
}
