/*
 * Each click on the browse-history reload view calls the activity's loadPage with the argument 0
 * and does nothing else.
 */
package com.pellelin.app.activity;

import android.view.View;

final class BrowseHistoryRefreshClickListener implements View.OnClickListener {
    final MyBrowseHistoryActivity activity;

    BrowseHistoryRefreshClickListener(MyBrowseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadPage(0);
    }
}
