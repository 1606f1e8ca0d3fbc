/*
 * Click handler for the result list's retry view. It reloads the first page through loadPage(1)
 * without changing any filter, price or sort field.
 */
package com.pellelin.app.activity;

import android.view.View;

final class SearchCarResultRetryClickListener
    implements android.view.View.OnClickListener
{

    final SearchCarResultListActivity activity;

    SearchCarResultRetryClickListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    public final void onClick(View view)
    {
        activity.loadPage(1);
    }
}
