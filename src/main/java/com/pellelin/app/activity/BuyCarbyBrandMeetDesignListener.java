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
                            activity.brandList.add(carMod);
                        }
                        if (abbrjsonMArray.size() > 0) {
                            activity.assortModes(abbrjsonMArray);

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
                        activity.assortSerials(jsonArray);
                    }
                    activity.serialAdapter = new CarSerialAdapter(activity, activity.serialList, activity.sectionList, activity.serialMap);
                    activity.serialAdapter.setListener(activity.serialListener);
                    activity.serialListView.setAdapter(activity.serialAdapter);

                } else {
                    ErrorViews.showError(activity, activity.contentLayout, "", "不好意思，获取车系失败");
                }

                break;
            case 2:

                if (FilterOptions.successCode.equals(code)) {
                    JSONObject json = JSON.parseObject(result.toString());
                    String obj = (String) json.get("result");
                    if (obj != null && obj != "") {
                        activity.indexTitle = obj;
                        if (!activity.indexFlag && activity.indexAdapter != null) {
                            activity.indexAdapter.setTitle(activity.indexTitle);
                            activity.indexAdapter.notifyDataSetChanged();
                            activity.indexFlag = true;
                        } else {
                            activity.indexFlag = false;
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

}
