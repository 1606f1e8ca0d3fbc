/*
 * Does what a brand tap in the list does, but takes the brand id and name directly. It requests
 * that brand's models, opens the right-hand drawer and stores brandName.
 */
package com.pellelin.app.widget.expandtabview;

import android.view.Gravity;

import com.pellelin.app.adapter.ResultCallback;
import com.pellelin.app.network.ApiUrls;

final class OptimizeBrandSelectCallback implements ResultCallback {
    final FilterByBrandViewOptimize brandView;

    OptimizeBrandSelectCallback(FilterByBrandViewOptimize optimize) {
        brandView = optimize;
    }

    @Override
    public final void onResult(String brandId, String brandName) {
        this.brandView.dataLoader.sendRequest(ApiUrls.getModelUrl(brandId), this.brandView.brandCallback, 1);
        this.brandView.drawerLayout.openDrawer(Gravity.RIGHT);
        this.brandView.brandName = brandName;
    }
}
