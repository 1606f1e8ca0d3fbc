/*
 * Handles the two chained responses of the loan ability test result screen. Request type 0 returns
 * the loan amount, which is shown with two decimals, turned into a total price and followed by
 * request type 1. Request type 1 returns up to five cars for the result grid, or switches to the
 * empty layout when none come back. Any non-success status shows a reload button wired to the
 * activity's retry listener.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.GridViewCarInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.ErrorViews;

/**
 * 借款能力测试结果回调
 */
final class LoanAbilityResultCallback implements ResultCallback {

    final LoanAbilityTestResultActivity activity;

    LoanAbilityResultCallback(LoanAbilityTestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestType, String status, Object data) {
        if (FilterOptions.successCode.equals(status)) {
            ErrorViews.showContentHidingReload(activity.resultList);
            // data is the raw response text; if the result object is missing, nothing else is
            // updated.
            JSONObject jsonObject = JSON.parseObject(data.toString()).getJSONObject("result");
            if (jsonObject != null) {
                if (requestType == 0) {//请求借款能力
                    Double loanAmount = jsonObject.getDouble("loanAmount");
                    if (loanAmount != null) {
                        // The total price is the loan amount times 1.25; for example, 8.0 gives
                        // 10.0.
                        activity.totalPrice = loanAmount * 1.25;
                        activity.loanAmountView.setText(String.format("%.2f", loanAmount));
                        // 请求借款能力之后再请求车辆信息
                        activity.requestResult(1);
                    }
                } else if (1 == requestType) {//车辆信息
                    JSONArray jsonArray = jsonObject.getJSONArray("itemList");

                    if (jsonArray != null && jsonArray.size() != 0) {
                        GridViewCarInfoBean jsonBean = null;

                        //显示不超过5个item个
                        int size = 5 > jsonArray.size() ? jsonArray.size() : 5;
                        for (int j = 0; j < size; j++) {
                            JSONObject tempJson = jsonArray.getJSONObject(j);
                            // Null entries are skipped but still count toward the five, so fewer
                            // than five cars can be added.
                            if (tempJson != null) {
                                jsonBean = JSON.toJavaObject(tempJson, GridViewCarInfoBean.class);
                                activity.cars.add(jsonBean);
                            } else {
                                continue;
                            }
                        }
                        // cars is appended to and never cleared here, so repeated type 1 responses
                        // accumulate items.
                        activity.resultAdapter.setItems(activity.cars);
                        activity.resultAdapter.notifyDataSetChanged();
                    } else {
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.resultList.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            ErrorViews.showReloadButton(activity, activity.resultList, activity.resultClickListener);
        }
    }
}
