/*
 * Back-button handler for SearchCarActivity that only finishes the activity, removing it from the
 * back stack.
 */
package com.pellelin.app.activity;

import android.view.View;

final class SearchCarBackClickListener
    implements android.view.View.OnClickListener
{

    final SearchCarActivity activity;

    SearchCarBackClickListener(SearchCarActivity searchcaractivity)
    {
        super();
        activity = searchcaractivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
