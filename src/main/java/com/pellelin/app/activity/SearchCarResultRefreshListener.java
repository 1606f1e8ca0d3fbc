package com.pellelin.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.l;
import com.pellelin.app.util.LogUtil;

final class SearchCarResultRefreshListener
    implements l<ListView>
{

    final SearchCarResultListActivity activity;

    SearchCarResultRefreshListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    /**
     * A refresh empties vehicles before reloading with mode 1.
     */
    @Override
    public final void a()
    {
        activity.vehicles.clear();
        LogUtil.info("TB", "pull-to-refresh");
        activity.loadData(1);
    }

    /**
     * Mode 2 keeps the current vehicles; only a() clears the list.
     */
    @Override
    public final void b()
    {
        LogUtil.info("TB", "pull-to-load-more");
        activity.loadData(2);
    }
}
