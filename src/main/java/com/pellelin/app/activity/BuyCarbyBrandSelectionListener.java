/*
 * Brand-pick callback for BuyCarbyBrandActivityOptimize: it requests the chosen brand's model list
 * with request code 1 through the activity's requestManager and responseListener, then records the
 * brand name and id on the activity.
 */
package com.pellelin.app.activity;

import com.pellelin.app.adapter.ResultCallback;
import com.pellelin.app.network.ApiUrls;

final class BuyCarbyBrandSelectionListener implements ResultCallback {
    final BuyCarbyBrandActivityOptimize activity;
    
    BuyCarbyBrandSelectionListener(BuyCarbyBrandActivityOptimize resultActivity) {
        activity = resultActivity;
    }
    @Override
    public final void onResult(String idBrand, String nameBrand) {
        String url = ApiUrls.getModelUrl(idBrand);
        activity.requestManager.sendRequest(url, activity.responseListener, 1);
        activity.selectedBrand = nameBrand;
        activity.brandId = idBrand;
    }
}
