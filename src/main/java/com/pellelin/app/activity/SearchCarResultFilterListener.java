/*
 * Applies the "more" filter on the search result list. It stores the chosen value as extraParams,
 * relabels the more tab and reloads page one.
 */
package com.pellelin.app.activity;

import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnFilterSelectListener;

final class SearchCarResultFilterListener
    implements OnFilterSelectListener
{

    final SearchCarResultListActivity activity;

    SearchCarResultFilterListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    @Override
    public final void onFilterSelected(String title, String value)
    {
        LogUtil.info("TB", (new StringBuilder("title: ")).append(title).append(" value: ").append(value).toString());
        // On the first filter change, if no brand has been picked yet, brandParams is emptied of
        // whatever it held before.
        if (!activity.initialized)
        {
            activity.brandParams = "";
        }
        activity.initialized = true;
        String tabTitle;
        // A missing title falls back to a fixed default tab label.
        if (title == null || title == "")
        {
            tabTitle = "\u66f4\u591a";
        } else
        {
            tabTitle = title;
        }
        SearchCarResultListActivity.updateFilterTitle(activity, activity.moreView, tabTitle);
        // extraParams is reset first, so a null value clears the previous filter instead of
        // keeping it.
        activity.extraParams = "";
        if (value != null && value != "")
        {
            activity.extraParams = value;
        }
        activity.loadPage(1);
    }
}
