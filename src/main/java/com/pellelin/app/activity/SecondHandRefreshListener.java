package com.pellelin.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.l;
import com.pellelin.app.util.LogUtil;

final class SecondHandRefreshListener
    implements l<ListView>
{

    final SecondHandVehicleListActivity activity;

    SecondHandRefreshListener(SecondHandVehicleListActivity secondhandvehiclelistactivity)
    {
        super();
        activity = secondhandvehiclelistactivity;
    }

    /**
     * Reloads with mode 1 without clearing vehicleList.
     */
    @Override
    public final void a()
    {
        LogUtil.info("TB", "pull-to-refresh");
        activity.loadData(1);
    }

    @Override
    public final void b()
    {
        LogUtil.info("TB", "pull-to-load-more");
        activity.loadData(2);
    }
}
