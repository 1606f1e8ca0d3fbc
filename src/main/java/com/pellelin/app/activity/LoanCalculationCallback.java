/*
 * Receives the loan calculation response and ignores any whose request type differs from the one
 * the activity last sent. On success it converts the result array into LoanEvaluateInfoBean
 * objects. It hands them, with the entered price, selected index and scale, to the result screen,
 * then finishes the calculator. A failure status shows the generic failure toast.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pellelin.app.R;
import com.pellelin.app.bean.LoanEvaluateInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 汽车贷款计算请求回调
 */
final class LoanCalculationCallback implements ResultCallback {

    final LoanCalculationActivity activity;

    LoanCalculationCallback(LoanCalculationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final int requestType, final String status, final Object data) {
        if (requestType == activity.requestType) {
            if (FilterOptions.successCode.equals(status)) {
                JSONArray jsonArray = JSON.parseObject(data.toString()).getJSONArray("result");
                // A success without a result array does nothing, so the user stays on the
                // calculator.
                if (jsonArray != null) {
                    List<LoanEvaluateInfoBean> list = new ArrayList<LoanEvaluateInfoBean>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        LoanEvaluateInfoBean jsonBean = JSON.toJavaObject(jsonArray.getJSONObject(i), LoanEvaluateInfoBean.class);
                        list.add(jsonBean);
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The receiving screen must read this exact key, totalPirce.
                    bundle.putString("totalPirce", activity.priceInput);
                    bundle.putInt("index", activity.selectedIndex);
                    // scale is held as text, and Integer.valueOf throws NumberFormatException if
                    // it is not a whole number.
                    bundle.putInt("scale", Integer.valueOf(activity.scale));
                    // The cast relies on ArrayList being Serializable.
                    bundle.putSerializable("info", (Serializable) list);
                    intent.putExtras(bundle);
                    intent.setClass(activity, LoanCalculationResultActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }

            } else {
                AppUtil.showToast(activity, activity.getResources().getString(R.string.fail_tip));
            }
        }
    }
}
