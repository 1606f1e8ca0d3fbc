/*
 * When a brand is selected on the meet-design screen, it sends the flag-1 serial request and
 * stores the brand name and id. It then empties both serial lists, so the response fills them from
 * scratch.
 */
package com.pellelin.app.activity;

import com.pellelin.app.network.ApiUrls;

final class BuyCarbyBrandSeriesSelectListener implements com.pellelin.app.adapter.OnBrandSelectListener {

    final BuyCarbyBrandActivityMeetDesign activity;
    BuyCarbyBrandSeriesSelectListener(BuyCarbyBrandActivityMeetDesign a) { activity = a; }
    @Override
    public final void onBrandSelected(String bid, String bname) {
        String url = ApiUrls.getModelUrl(bid);
        activity.httpClient.sendRequest(url, activity.resultCallback, 1);

        activity.selectedBrand = bname;
        activity.brandId = bid;

        activity.serialBrandNames.clear();
        activity.serialsByBrand.clear();

    }
}
