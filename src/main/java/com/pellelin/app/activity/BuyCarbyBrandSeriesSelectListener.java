package com.pellelin.app.activity;

import com.pellelin.app.network.ApiUrls;

final class BuyCarbyBrandSeriesSelectListener implements com.pellelin.app.adapter.OnBrandSelectListener {

    final BuyCarbyBrandActivityMeetDesign activity;
    BuyCarbyBrandSeriesSelectListener(BuyCarbyBrandActivityMeetDesign a) { activity = a; }
    @Override
    public final void onBrandSelected(String bid, String bname) {
        String url = ApiUrls.serialListUrl(bid);
        activity.requestHelper.request(url, activity.callback, 1);

        activity.brandName = bname;
        activity.brandId = bid;

        activity.sectionList.clear();
        activity.serialList.clear();

    }
}
