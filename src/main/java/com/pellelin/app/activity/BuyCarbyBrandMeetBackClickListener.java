/*
 * Back button handler for the meet-design brand screen: it sends the analytics event first and
 * then finishes the activity.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class BuyCarbyBrandMeetBackClickListener implements android.view.View.OnClickListener {

    final BuyCarbyBrandActivityMeetDesign activity;
    BuyCarbyBrandMeetBackClickListener(BuyCarbyBrandActivityMeetDesign a) { activity = a; }
    /**
     * Logs the click event and closes the screen.
     */
    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity, "surface_brandfindcar_3");
        activity.finish();
    }
}
