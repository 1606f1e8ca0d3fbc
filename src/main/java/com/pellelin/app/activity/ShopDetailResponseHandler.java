/*
 * Handles the shop detail reply for CarShopDetailActivity. On success it ends the loading state
 * and reads storeInfo and carListInfo from result. It then clears saleCars when resultCode is 0,
 * appends this reply's cars, attaches them to the parsed shop info and redraws. Any other tag
 * shows the load-failed state.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.bean.VehicleShopInfo;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;

/**
 * 店铺详情响应处理器
 * 
 */
final class ShopDetailResponseHandler implements ResultCallback {
    final CarShopDetailActivity activity;
    
    ShopDetailResponseHandler(CarShopDetailActivity activity) {
        this.activity = activity;
    }
    
    public void onResult(int resultCode, String tag, Object data) {
        if (FilterOptions.successCode.equals(tag)) {
            CarShopDetailActivity.finishLoading(activity);
            JSONObject resultJson = JSON.parseObject(data.toString());
            JSONObject resultObj = resultJson.getJSONObject("result");
            JSONObject storeObj = resultObj.getJSONObject("storeInfo");
            JSONObject carListObj = resultObj.getJSONObject("carListInfo");
            JSONArray listArr = carListObj.getJSONArray("itemList");
            String countObj = carListObj.getString("count");
            // Code 0 restarts the list and scrolls to the top below. Any other code appends to the
            // cars already held.
            switch (resultCode) {
                case 0:
                    activity.saleCars.clear();
                    break;
                default:
                    break;
            }
            // Without storeInfo nothing is added or redrawn, though code 0 has already cleared
            // saleCars.
            if (storeObj != null) {

                activity.shopInfo = JSON.toJavaObject(storeObj, VehicleShopInfo.class);
                for (int j = 0; j < listArr.size(); j++) {
                    VehicleInfoBean inShopSaleCar = JSON.toJavaObject(listArr.getJSONObject(j), VehicleInfoBean.class);
                    activity.saleCars.add(inShopSaleCar);
                }
                activity.shopInfo.setCarListInfo(activity.saleCars);

                // Reaching the server's count marks the end. With count "20" and 20 cars held,
                // markReachedEnd is called; with 18 held, it is not.
                if (countObj != null && activity.saleCars.size() == Integer.valueOf(countObj).intValue()) {
                    CarShopDetailActivity.markReachedEnd(activity);
                }
                // 滑动到顶端
                if (resultCode == 0) {
                    activity.scrollView.smoothScrollTo(0, 0);
                }
                CarShopDetailActivity.showShopInfo(activity, activity.shopInfo);
                activity.saleCarAdapter.notifyDataSetChanged();
            }
        } else {// 请求失败的状况处理
            CarShopDetailActivity.showLoadFailed(activity);
        }
    }
}
