/*
 * Dials the car insurance phone line from CarInsuranceActivity. The call-button-2.1 Umeng event is
 * then recorded, after the dial request.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

final class CarInsuranceCallClickListener implements View.OnClickListener {
    final CarInsuranceActivity activity;

    CarInsuranceCallClickListener(CarInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.callCarInsurancePhone(activity);
        MobclickAgent.onEvent(activity, "call-button-2.1");
    }
}
