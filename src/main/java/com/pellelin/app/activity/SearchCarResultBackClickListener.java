/*
 * Back handler for the search result list. It starts a new SearchCarActivity and then finishes
 * this screen, so the search screen takes the result list's place on top.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

final class SearchCarResultBackClickListener
    implements android.view.View.OnClickListener
{

    final SearchCarResultListActivity activity;

    SearchCarResultBackClickListener(SearchCarResultListActivity searchcarresultlistactivity)
    {
        super();
        activity = searchcarresultlistactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, SearchCarActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
