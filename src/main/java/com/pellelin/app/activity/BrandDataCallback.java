/*
 * Turns server responses into updates of a BuyCarbyBrandActivityOptimize, choosing by the request
 * type given to onResult: type 0 carries brand lists, type 1 the serials of one brand and type 2 a
 * count text. Each branch first compares the status with FilterOptions.successCode and parses the
 * response's string form with fastjson. It then writes into the activity's fields or calls its
 * static show methods. A failed type 0 or 1 shows an error view over the activity's drawer layout;
 * a failed type 2 or any other type changes nothing.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.CarBrandsBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;

/**
 * 品牌数据请求结果回调
 * <p>根据请求类型处理品牌列表、车系列表及数量文本的返回结果</p>
 */
final class BrandDataCallback implements ResultCallback {

    private final BuyCarbyBrandActivityOptimize activity;

    BrandDataCallback(BuyCarbyBrandActivityOptimize activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestType, String status, Object response) {
        switch (requestType) {
            // 获取品牌列表
            case 0:
                if (FilterOptions.successCode.equals(status)) {
                    // 使用JSONObject解析
                    JSONObject json = JSON.parseObject(response.toString());
                    JSONObject result = json.getJSONObject("result");
                    if (result != null) {
                        JSONArray carBrands = result.getJSONArray("hotModels");
                        String modelCount = result.getString("modelCount");
                        JSONArray carAbbrs = result.getJSONArray("abbrModels");
                        LogUtil.info("TB", result.toJSONString());
                        // 获取热门品牌
                        int sum = carBrands.size();
                        // Hot brands are added to activity.hotBrands before showBrands is called;
                        // the list is not cleared first, so a second type-0 response adds the same
                        // brands again.
                        for (int i = 0; i < sum; i++) {
                            CarBrandsBean brandsBean = JSON.toJavaObject(carBrands.getJSONObject(i), CarBrandsBean.class);
                            activity.hotBrands.add(brandsBean);
                        }
                        // An empty abbrModels array means showBrands is not called.
                        if (carAbbrs.size() > 0) {
                            BuyCarbyBrandActivityOptimize.showBrands(activity, carAbbrs);
                        }
                    }
                } else {
                    ErrorViews.showError(activity, activity.drawerLayout, "不好意思，获取品牌失败", "不好意思，获取品牌失败");
                }
                break;
            // 获取车系数据
            case 1:
                if (FilterOptions.successCode.equals(status)) {
                    JSONObject serialJson = JSON.parseObject(response.toString());
                    // For type 1, result is an array of serials rather than an object as in type
                    // 0; when it is empty, showSerials is not called.
                    JSONArray modelsArray = serialJson.getJSONArray("result");
                    LogUtil.info("TB", modelsArray.toJSONString());
                    if (modelsArray.size() > 0) {
                        BuyCarbyBrandActivityOptimize.showSerials(activity, modelsArray);
                    }
                } else {
                    ErrorViews.showError(activity, activity.drawerLayout, "不好意思，获取品牌失败", "不好意思，获取车系失败");
                }
                break;
            // 显示返回的数量文本
            case 2:
                if (FilterOptions.successCode.equals(status)) {
                    JSONObject resultJson = JSON.parseObject(response.toString());
                    // The cast expects result to be a string; a missing or empty value keeps the
                    // old text in secondHandAmountText.
                    String amount = (String) resultJson.get("result");
                    if (amount != null && !amount.isEmpty()) {
                        activity.secondHandAmountText.setText(amount);
                    }
                }
                break;
        }
    }
}
