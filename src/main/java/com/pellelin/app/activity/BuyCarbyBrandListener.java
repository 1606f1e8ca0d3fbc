/*
 * Turns the car brand screen's network responses into screen state, choosing the branch by the
 * request flag sent with each request. Flag 0 appends hot brands to the activity and passes the
 * abbreviated-brand array to loadBrands. Flag 1 passes the serial array to loadSerials and then
 * rebuilds the serial adapter from the activity's serial lists and flags. Flag 2 writes the result
 * string into the amount view. A failed flag 0 or 1 shows an error view over the content layout,
 * while a failed flag 2 changes nothing.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.adapter.CarSerialAdapter;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;

/** Network callback of the car brand screen: brand list (case 0), serial
 *  list (case 1) and header text (case 2). */
final class BuyCarbyBrandListener implements com.pellelin.app.network.ResultCallback {
    final BuyCarbyBrandActivity activity;
    BuyCarbyBrandListener(BuyCarbyBrandActivity a) { activity = a; }
    @Override
    public final void onResult(int flag, String code, Object result) {
        switch (flag) {
            case 0:
                if (FilterOptions.successCode.equals(code)) {
                    JSONObject json = JSON.parseObject(result.toString());
                    // Only the "result" object is read; if it is missing, nothing is loaded and no
                    // error view is shown.
                    JSONObject jobj = json.getJSONObject("result");

                    if (jobj != null) {
                        JSONArray jMArray = jobj.getJSONArray("hotModels");
                        String modCount = jobj.getString("modelCount");
                        JSONArray abbrjsonMArray = jobj.getJSONArray("abbrModels");
                        LogUtil.info("TB", jobj.toJSONString());
                        // Each hot-model entry is mapped to a CarBrandsBean and appended to
                        // whatever hotBrands already holds.
                        int maxLeng = jMArray.size();
                        for (int i = 0; i < maxLeng; i++) {
                            CarBrandsBean carMod = JSON.toJavaObject(
                                    jMArray.getJSONObject(i), CarBrandsBean.class);
                            activity.hotBrands.add(carMod);
                        }
                        // An empty abbreviated array skips loadBrands, but the hot brands above
                        // are still added.
                        if (abbrjsonMArray.size() > 0) {
                            BuyCarbyBrandActivity.loadBrands(activity, abbrjsonMArray);

                        }
                    }
                } else {
                    ErrorViews.showError(activity, activity.contentLayout, "不好意思，获取品牌失败", "不好意思，获取品牌失败");
                }
                break;
            case 1:
                if (FilterOptions.successCode.equals(code)) {
                    JSONArray jsonArray = JSON.parseObject(result.toString()).getJSONArray("result");
                    LogUtil.info("TB", jsonArray.toJSONString());
                    if (jsonArray.size() > 0) {
                        BuyCarbyBrandActivity.loadSerials(activity, jsonArray);
                    }
                    // The adapter is rebuilt even for an empty array, from lists that
                    // BuyCarbyBrandSerialSelectListener cleared before sending this flag-1
                    // request.
                    activity.serialAdapter = new CarSerialAdapter(activity, activity.serialsByBrand, activity.serialBrandNames, activity.flags);
                    // The new adapter is a fresh object, so the selection listener has to be set
                    // on it again.
                    activity.serialAdapter.setListener(activity.serialSelectListener);
                    activity.brandSerialView.setAdapter(activity.serialAdapter);

                } else {
                    ErrorViews.showError(activity, activity.contentLayout, "不好意思，获取品牌失败", "不好意思，获取车系失败");
                }

                break;
            case 2:

                if (FilterOptions.successCode.equals(code)) {
                    JSONObject json = JSON.parseObject(result.toString());
                    String obj = (String) json.get("result");
                    if (obj != null && obj != "") {
                        // A null result keeps the previous header text.
                        activity.amountView.setText(obj);
                    }
                }

                break;
            default:
                break;
        }
    }
}
