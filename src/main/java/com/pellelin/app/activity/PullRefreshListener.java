/*
 * Connects the pull-to-refresh list widget to SecondHandVehicleListOptimizeActivity.loadPage. The
 * refreshView argument is never read.
 */
package com.pellelin.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pellelin.app.util.LogUtil;

/**
 * Per its log text, onPullDownToRefresh refreshes by calling loadPage with 1, and
 * onPullUpToRefresh loads more with 2.
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Every loadPage call goes through this reference, so the listener has to be built with the
     * activity that owns the list.
     */
    final SecondHandVehicleListOptimizeActivity activity;

    PullRefreshListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.info("TB", "pull-to-refresh");
        activity.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.info("TB", "pull-to-load-more");
        activity.loadPage(2);
    }
}
