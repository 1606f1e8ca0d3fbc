/*
 * When a brand is chosen on the car brand screen, it requests that brand's serials under flag 1
 * and records the brand's name and id. It empties both serial collections before the response
 * arrives.
 */
package com.pellelin.app.activity;

import com.pellelin.app.network.ApiUrls;

final class BuyCarbyBrandSerialSelectListener implements com.pellelin.app.adapter.OnBrandChosenListener {
    final BuyCarbyBrandActivity activity;
    BuyCarbyBrandSerialSelectListener(BuyCarbyBrandActivity a) { activity = a; }
    @Override
    public final void onBrandChosen(String bid, String bname) {
        String url = ApiUrls.getModelUrl(bid);
        activity.httpClient.sendRequest(url, activity.resultCallback, 1);

        activity.selectedBrandName = bname;
        activity.selectedBrandId = bid;

        // Cleared now, so that loadSerials in the flag-1 response fills empty lists.
        activity.serialsByBrand.clear();
        activity.serialBrandNames.clear();
    }
}
