/*
 * Handles the meet-design brand screen's responses by request flag. Flags 0 and 1 work like the
 * plain brand screen's callback but use this activity's static loaders and Log. Flag 2 stores the
 * car count on the activity and pushes it into the brand adapter, toggling carCountShown on each
 * response. A failed flag 0 or 1 shows an error with an empty first message, and a failed flag 2
 * is ignored.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.adapter.CarSerialAdapter;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.util.ErrorViews;
import com.pingan.base.Log;

/** Network callback of the meet-design car brand screen: brand list,
 *  serial list and index title. */
final class BuyCarbyBrandMeetDesignListener implements com.pellelin.app.network.ResultCallback {
    final BuyCarbyBrandActivityMeetDesign activity;
    BuyCarbyBrandMeetDesignListener(BuyCarbyBrandActivityMeetDesign a) { activity = a; }
    @Override
    public final void onResult(int flag, String code, Object result) {
        switch (flag) {
            case 0:
                if (FilterOptions.successCode.equals(code)) {
                    JSONObject json = JSON.parseObject(result.toString());
                    JSONObject jobj = json.getJSONObject("result");

                    if (jobj != null) {
                        JSONArray jMArray = jobj.getJSONArray("hotModels");
                        String modCount = jobj.getString("modelCount");
                        JSONArray abbrjsonMArray = jobj.getJSONArray("abbrModels");
                        Log.i("TB", jobj.toJSONString());
                        int maxLeng = jMArray.size();
                        for (int i = 0; i < maxLeng; i++) {
                            CarBrandsBean carMod = JSON.toJavaObject(
                                    jMArray.getJSONObject(i), CarBrandsBean.class);
                            // Each entry is appended, so hotBrands grows by the size of the
                            // hot-model array on every response.
                            activity.hotBrands.add(carMod);
                        }
                        // loadBrands runs only when the abbreviated array has entries; hot brands
                        // are collected either way.
                        if (abbrjsonMArray.size() > 0) {
                            BuyCarbyBrandActivityMeetDesign.loadBrands(activity, abbrjsonMArray);

                        }
                    }
                } else {
                    ErrorViews.showError(activity, activity.contentLayout, "", "不好意思，获取品牌失败");
                }
                break;
            case 1:
                if (FilterOptions.successCode.equals(code)) {
                    JSONArray jsonArray = JSON.parseObject(result.toString()).getJSONArray("result");
                    Log.i("TB", jsonArray.toJSONString());
                    if (jsonArray.size() > 0) {
                        BuyCarbyBrandActivityMeetDesign.loadSerials(activity, jsonArray);
                    }
                    // Rebuilt on each successful flag-1 response, after
                    // BuyCarbyBrandSeriesSelectListener has cleared serialBrandNames and
                    // serialsByBrand for the newly selected brand.
                    activity.serialAdapter = new CarSerialAdapter(activity, activity.serialsByBrand, activity.serialBrandNames, activity.flags);
                    activity.serialAdapter.setListener(activity.serialSelectListener);
                    activity.brandSerialView.setAdapter(activity.serialAdapter);

                } else {
                    ErrorViews.showError(activity, activity.contentLayout, "", "不好意思，获取车系失败");
                }

                break;
            case 2:

                if (FilterOptions.successCode.equals(code)) {
                    JSONObject json = JSON.parseObject(result.toString());
                    String obj = (String) json.get("result");
                    if (obj != null && obj != "") {
                        // The value is kept in carCount even while brandAdapter is still null.
                        activity.carCount = obj;
                        // With carCountShown false and an adapter present, the count is pushed and
                        // the flag becomes true; the next response only resets it to false. So of
                        // three responses, only the first and third push the count. A null adapter
                        // also sets the flag to false.
                        if (!activity.carCountShown && activity.brandAdapter != null) {
                            activity.brandAdapter.setCarCount(activity.carCount);
                            // notifyDataSetChanged makes the list redraw with the new count.
                            activity.brandAdapter.notifyDataSetChanged();
                            activity.carCountShown = true;
                        } else {
                            activity.carCountShown = false;
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

}
