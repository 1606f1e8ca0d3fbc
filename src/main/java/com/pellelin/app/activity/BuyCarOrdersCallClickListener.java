/*
 * Each click starts a phone call through the app helper, then records an analytics event under the
 * call-button-4.1 key.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

final class BuyCarOrdersCallClickListener implements View.OnClickListener {
    final MyBuyCarOrdersActivity activity;

    BuyCarOrdersCallClickListener(MyBuyCarOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtil.callPhone(activity);
        MobclickAgent.onEvent(activity, "call-button-4.1");
    }
}
