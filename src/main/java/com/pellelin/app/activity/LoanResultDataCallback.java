/*
 * Parses responses for the loan calculation result screen, telling requests apart by comparing the
 * request type with the activity's firstPage and secondPage values. A successful firstPage
 * response supplies up to four cars, which are appended to carList before the grid is shown. A
 * failed secondPage response shows the failure toast. Other outcomes, including a failed firstPage
 * response, change nothing on screen.
 */
package com.pellelin.app.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.bean.GridViewCarInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.LogUtil;

/**
 * 汽车贷款（金融）计算结果的解析
 */
final class LoanResultDataCallback implements ResultCallback {

    final LoanCalculationResultActivity activity;

    LoanResultDataCallback(LoanCalculationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestType, String status, Object data) {
        if (requestType == activity.firstPage) {
            if (FilterOptions.successCode.equals(status)) {
                LogUtil.info("obj.toString()", data.toString());
                JSONObject jsonObject = JSONObject.parseObject(data.toString()).getJSONObject("result");
                if (jsonObject.getJSONArray("itemList") != null) {
                    JSONArray jsonArray = jsonObject.getJSONArray("itemList");
                    if (jsonArray != null) {
                        GridViewCarInfoBean jsonBean = null;
                        // Caps the count at four: 6 items gives 4, 2 gives 2.
                        int size = jsonArray.size() > 4 ? 4 : jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            jsonBean = JSON.toJavaObject(jsonArray.getJSONObject(i), GridViewCarInfoBean.class);
                            // carList is not cleared first, so a repeated response adds to the
                            // cars already there.
                            activity.carList.add(jsonBean);
                        }
                        LoanCalculationResultActivity.showCarGrid(activity);
                    }
                }


            }
        } else if (requestType == activity.secondPage) {
            if (!FilterOptions.successCode.equals(status)) {
                AppUtil.showToast(activity, activity.getResources().getString(
                        R.string.fail_tip));
            }
        }
    }
}
