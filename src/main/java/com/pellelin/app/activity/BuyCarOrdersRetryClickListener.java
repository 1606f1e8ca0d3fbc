/*
 * Retry button on the orders screen. Each click calls the activity's loadPage with the argument 0.
 */
package com.pellelin.app.activity;

import android.view.View;

final class BuyCarOrdersRetryClickListener implements View.OnClickListener {
    final MyBuyCarOrdersActivity activity;

    BuyCarOrdersRetryClickListener(MyBuyCarOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadPage(0);
    }
}
