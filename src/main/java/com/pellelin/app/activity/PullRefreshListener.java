package com.pellelin.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.l;
import com.pellelin.app.util.LogUtil;

/**
 * Per its log text, a() refreshes by calling access$4400 with 1, and b() loads more with 2.
 */
final class PullRefreshListener implements l<ListView> {
    final SecondHandVehicleListOptimizeActivity activity;

    PullRefreshListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        LogUtil.info("TB", "pull-to-refresh");
        SecondHandVehicleListOptimizeActivity.access$4400(activity, 1);
    }

    @Override
    public void b() {
        LogUtil.info("TB", "pull-to-load-more");
        SecondHandVehicleListOptimizeActivity.access$4400(activity, 2);
    }
}
