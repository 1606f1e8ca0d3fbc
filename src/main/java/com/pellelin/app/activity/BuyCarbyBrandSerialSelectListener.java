package com.pellelin.app.activity;

import com.pellelin.app.network.ApiUrls;

final class BuyCarbyBrandSerialSelectListener implements com.pellelin.app.adapter.OnBrandChosenListener {
    final BuyCarbyBrandActivity activity;
    BuyCarbyBrandSerialSelectListener(BuyCarbyBrandActivity a) { activity = a; }
    @Override
    public final void onBrandChosen(String bid, String bname) {
        String url = ApiUrls.serialListUrl(bid);
        activity.requestHelper.request(url, activity.callback, 1);

        activity.brandName = bname;
        activity.brandId = bid;

        activity.serialList.clear();
        activity.sectionList.clear();
    }
}
