package com.pellelin.app.activity;

import com.pellelin.app.widget.RefreshListener;

/**
 * hasMore must be set before loading so the response handler rebinds the list and ends the refresh
 * spinner.
 */
final class BuyCarOrdersRefreshListener implements RefreshListener {
    final MyBuyCarOrdersActivity activity;

    BuyCarOrdersRefreshListener(MyBuyCarOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.hasMore = true;
        MyBuyCarOrdersActivity.loadPage(activity, 0);
    }
}
