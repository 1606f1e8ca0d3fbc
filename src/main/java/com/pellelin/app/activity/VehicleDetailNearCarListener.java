/*
 * Only flag 4103 is handled on success. The entries under result.list become VehicleInfoBean
 * objects in response order and go to showNearbyCars as a new list. Any failure code, whatever its
 * flag, shows the nearby-car failure toast.
 */
package com.pellelin.app.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/** Nearby-vehicle callback: parses the vehicle list of the result and
 *  hands it to the similar-car section. */
final class VehicleDetailNearCarListener implements com.pellelin.app.network.ResultCallback {
    final VehicleDetailActivity activity;
    VehicleDetailNearCarListener(VehicleDetailActivity a) { activity = a; }
    @Override
    public final void onResult(int flag, String code, Object result) {
        if (FilterOptions.successCode.equals(code)) {
            switch (flag) {
                case 4103:
                    // An empty body skips the section, as does a parse that yields null;
                    // showNearbyCars is then not called.
                    if (!TextUtils.isEmpty(result.toString())) {
                        JSONObject json = JSONObject.parseObject(result
                                .toString());
                        if (json != null) {
                            JSONObject model = json.getJSONObject("result");
                            JSONArray jar = model.getJSONArray("list");
                            // The list is built fresh on each response, so earlier results are not
                            // merged in; an empty array passes an empty list.
                            List<VehicleInfoBean> list = new ArrayList<VehicleInfoBean>();
                            VehicleInfoBean vi;
                            for (int i = 0; i < jar.size(); i++) {
                                vi = JSON.toJavaObject(
                                        jar.getJSONObject(i),
                                        VehicleInfoBean.class);
                                list.add(vi);
                            }
                            VehicleDetailActivity.showNearbyCars(activity, list);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // The toast is the only trace of a failure; the section keeps whatever it showed
            // before.
            AppUtil.showToast(activity, activity.getString(R.string.get_near_car_fail_tip));
        }
    }
}
