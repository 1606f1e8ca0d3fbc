package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.network.ApiUrls;

final class CarArchivesQueryClickListener implements View.OnClickListener {
    final CarArchivesActivity activity;

    CarArchivesQueryClickListener(CarArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = ApiUrls.getItemsDetailUrl(activity.itemNo);
        // Requests the details for activity.itemNo; the response reaches activity.responseListener
        // with code 1.
        activity.requestManager.sendRequestWithOptions(url, activity.responseListener, 1, true, false);
    }
}
