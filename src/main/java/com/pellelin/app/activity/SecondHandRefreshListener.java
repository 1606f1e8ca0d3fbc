/*
 * Pull-to-refresh handler for SecondHandVehicleListActivity. Pulling down calls loadPage(1) and
 * pulling up calls loadPage(2). Unlike the search result list's handler, it does not clear the
 * vehicle list itself before reloading.
 */
package com.pellelin.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pellelin.app.util.LogUtil;

final class SecondHandRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{

    final SecondHandVehicleListActivity activity;

    SecondHandRefreshListener(SecondHandVehicleListActivity secondhandvehiclelistactivity)
    {
        super();
        activity = secondhandvehiclelistactivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        LogUtil.info("TB", "pull-to-refresh");
        activity.loadPage(1);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        LogUtil.info("TB", "pull-to-load-more");
        activity.loadPage(2);
    }
}
