/*
 * Applies a sort order chosen in the search result list. It collapses the tab bar, relabels the
 * order tab when needed, stores the sort parameter and reloads page one.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.SortOrder;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnOrderSelectListener;

final class SearchCarResultSortListener
    implements OnOrderSelectListener
{

    final SearchCarResultListActivity activity;

    SearchCarResultSortListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    @Override
    public final void onOrderSelected(String s, String s1)
    {
        activity.tabView.collapse();
        int i = activity.indexOfFilter(activity.orderView);
        // A negative index skips the relabel, and the title is also set only when it differs from
        // the current one.
        if (i >= 0 && !activity.tabView.getTitle(i).equals(s1))
        {
            activity.tabView.setTitle(s1, i);
        }
        activity.sortParam = s;
        // Once any filter has run, an empty sort value is replaced by
        // SortOrder.putonDateDescEncoded. Before that, an empty value is kept as it is.
        if (activity.initialized && activity.sortParam.equals(""))
        {
            activity.sortParam = SortOrder.putonDateDescEncoded;
        }
        LogUtil.info("TB", (new StringBuilder("select item is : ")).append(activity.sortParam).toString());
        activity.loadPage(1);
    }
}
