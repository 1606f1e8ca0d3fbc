package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.util.PrefsHelper;

final class SearchCarClearHistoryClickListener
    implements android.view.View.OnClickListener
{

    final SearchCarActivity activity;

    SearchCarClearHistoryClickListener(SearchCarActivity searchcaractivity)
    {
        super();
        activity = searchcaractivity;
    }

    /**
     * The stored history is cleared first, then the in-memory list and its adapter. The hot-series
     * block is shown and the history line hidden.
     */
    public final void onClick(View view)
    {
        PrefsHelper.saveString(activity, PrefsHelper.SEARCH_HISTORY_CAR_LIST, "");
        activity.historyData.clear();
        activity.historyAdapter.notifyDataSetChanged();
        activity.hotLineLayout.setVisibility(View.VISIBLE);
        activity.historyLine.setVisibility(View.GONE);
    }
}
