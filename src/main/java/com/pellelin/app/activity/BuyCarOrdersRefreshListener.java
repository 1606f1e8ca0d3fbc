/*
 * Pull-down header refresh on the orders screen. It sets hasMore before calling loadPage(0), so a
 * type 0 reply handled by the orders response handler rebinds the list and closes the header.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.HeaderRefreshListener;

final class BuyCarOrdersRefreshListener implements HeaderRefreshListener {
    final MyBuyCarOrdersActivity activity;

    BuyCarOrdersRefreshListener(MyBuyCarOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHeaderRefresh() {
        activity.hasMore = true;
        activity.loadPage(0);
    }
}
