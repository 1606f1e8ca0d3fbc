/*
 * Call button on the valuation screen. It dials and logs an analytics event. When a user is logged
 * in with a stored phone number, it also sends a call clue for that number.
 */
package com.pellelin.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.pellelin.app.config.ApiCodes;
import com.pellelin.app.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

// 致电按钮
final class SellVehicleValuaClickListener implements View.OnClickListener {
    final SellVehicleValuaActivity activity;

    SellVehicleValuaClickListener(SellVehicleValuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtil.callPhone(activity);
        MobclickAgent.onEvent(activity, "call-button-2.1");
        // 若当前处于登录状态，提交登录用户的线索
        if (AppUtil.isLoggedIn(activity) && !TextUtils.isEmpty(AppUtil.getPhoneNumber(activity))) {
            AppUtil.sendAppRequest(activity, ApiCodes.callClueCode, AppUtil.getPhoneNumber(activity), "", "");
        }
    }
}
