/*
 * Applies a price range picked in the result list's price filter. It rebuilds priceParams from the
 * lower and upper limits, relabels the price tab with the third argument and reloads page one.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.expandtabview.OnPriceSelectListener;

final class SearchCarResultPriceListener
    implements OnPriceSelectListener
{

    final SearchCarResultListActivity activity;

    SearchCarResultPriceListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    @Override
    public final void onPriceSelected(String s, String s1, String s2)
    {
        // This follows the same first-change rule as the other filters: brandParams is emptied if
        // no filter has run yet.
        if (!activity.initialized)
        {
            activity.brandParams = "";
        }
        activity.initialized = true;
        SearchCarResultListActivity.updateFilterTitle(activity, activity.priceView, s2);
        activity.priceParams = "";
        // Each limit is added only when present. Example: lower 5 and upper null give
        // "&priceLowerLimit=5".
        if (s != null && s != "")
        {
            activity.priceParams += (new StringBuilder("&priceLowerLimit=")).append(s).toString();
        }
        if (s1 != null && s1 != "")
        {
            activity.priceParams += (new StringBuilder("&priceUpperLimit=")).append(s1).toString();
        }
        activity.loadPage(1);
    }
}
