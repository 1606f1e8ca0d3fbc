/*
 * Handles two replies for BuyCarbyPriceOrLevelActivity, told apart by resultCode. Code 0 carries a
 * second-hand car count as a string and writes it into secondHandAmountText unless it is missing
 * or empty. Code 1 carries the recommended vehicle list, which replaces
 * activity.recommendedVehicles and is passed to showRecommendedVehicles. An empty or missing list
 * only shows a toast. Failures and other codes change nothing on screen.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;

/**
 * 热门推荐处理类
 * 
 */
final class HotRecommendResponseHandler implements ResultCallback {
    final BuyCarbyPriceOrLevelActivity activity;

    HotRecommendResponseHandler(BuyCarbyPriceOrLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, String tag, Object data) {

        switch (resultCode) {
        case 0:
            if (FilterOptions.successCode.equals(tag)) {
                // 二手车数量更新
                JSONObject resultJson = JSON.parseObject(data.toString());
                // This is a cast, not a conversion, so the result field must be a JSON string. A
                // numeric value would throw ClassCastException.
                String amountSecondHand = (String) resultJson.get("result");
                if (amountSecondHand != null && !amountSecondHand.isEmpty()) {
                    activity.secondHandAmountText.setText(amountSecondHand);
                }

            }
            break;
        case 1:
            if (FilterOptions.successCode.equals(tag)) {
                LogUtil.info("TB", "request 10013 success");
                JSONObject resultJson = JSON.parseObject(data.toString());
                JSONArray jsonArray = resultJson.getJSONArray("result");
                if (jsonArray == null || jsonArray.size() == 0) {
                    AppUtil.showToast(activity, "热门推荐没有数据");
                } else {
                    LogUtil.debug("TB", "list size" + jsonArray.size());
                    // The list is cleared only once data has arrived, so a failed or empty reply
                    // leaves the previous recommendations in place.
                    activity.recommendedVehicles.clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        VehicleInfoBean vehicleInfoBean = JSON.toJavaObject(jsonArray.getJSONObject(i),
                                VehicleInfoBean.class);
                        activity.recommendedVehicles.add(vehicleInfoBean);
                        LogUtil.debug("TB", "list add data" + jsonArray.size());

                    }
                    BuyCarbyPriceOrLevelActivity.showRecommendedVehicles(activity, activity.recommendedVehicles);
                }

            } else {
                LogUtil.info("TB", "request 10013 false");
            }
            break;
        }
    }
}
