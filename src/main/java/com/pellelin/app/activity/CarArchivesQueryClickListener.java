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
        // Asks again for what the screen opened with, a car (itemNo) or a deal (transNo); the
        // response reaches activity.responseListener with code 1.
        String url = CarArchivesActivity.TYPE_TRANS_NO == activity.baseInfoType
                ? ApiUrls.getTransNoUrl(activity.transNo) : ApiUrls.getItemsDetailUrl(activity.itemNo);
        activity.requestManager.sendRequestWithOptions(url, activity.responseListener, 1, true, false);
    }
}
