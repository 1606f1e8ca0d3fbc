/*
 * Call button on the booking screen. Each click starts the phone call through AppUtil.callPhone
 * and then records an analytics event, in that order.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

final class SellBookedCallClickListener implements View.OnClickListener {
    final SellBookedActivity activity;

    SellBookedCallClickListener(SellBookedActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        AppUtil.callPhone(activity);
        MobclickAgent.onEvent(activity, "call-button-2.1");
    }
}
