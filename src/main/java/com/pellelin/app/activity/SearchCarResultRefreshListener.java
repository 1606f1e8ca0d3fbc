/*
 * Pull-to-refresh handler for the search result list. Pulling down empties the vehicles list and
 * then calls loadPage(1). Pulling up calls loadPage(2).
 */
package com.pellelin.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pellelin.app.util.LogUtil;

final class SearchCarResultRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{

    final SearchCarResultListActivity activity;

    SearchCarResultRefreshListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.vehicles.clear();
        LogUtil.info("TB", "pull-to-refresh");
        activity.loadPage(1);
    }

    /**
     * Mode 2 keeps the current vehicles; only onPullDownToRefresh clears the list.
     */
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        LogUtil.info("TB", "pull-to-load-more");
        activity.loadPage(2);
    }
}
