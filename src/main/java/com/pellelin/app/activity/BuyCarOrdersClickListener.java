/*
 * Handles the go-and-browse link on the buy-car orders screen. It opens the second-hand vehicle
 * list and finishes the orders screen, so Back does not return to it. Clicks on any other view are
 * ignored.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.R;

final class BuyCarOrdersClickListener implements View.OnClickListener {
    final MyBuyCarOrdersActivity activity;

    BuyCarOrdersClickListener(MyBuyCarOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_and_browse:
                Intent intent = new Intent(activity, SecondHandVehicleListOptimizeActivity.class);
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                return;
        }
    }
}
