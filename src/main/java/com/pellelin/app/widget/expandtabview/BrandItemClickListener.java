/*
 * Handles taps in the brand list. A tapped entry whose code is 0 sends a model request for that
 * brand, opens the right-hand drawer and records the brand label on the shared brand view.
 */
package com.pellelin.app.widget.expandtabview;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.BrandItem;
import com.pellelin.app.network.ApiUrls;

final class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final FilterByBrandViewOptimize brandView;

    BrandItemClickListener(FilterByBrandViewOptimize optimize) {
        brandView = optimize;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is never handled. Other rows are looked up in brandAdapter by the same
        // position.
        if (position > 0) {
            BrandItem item = brandView.brandAdapter.getEntry(position);
            if (item.code == 0) {
                brandView.dataLoader.sendRequest(ApiUrls.getModelUrl(item.value), brandView.brandCallback, 1);
                brandView.drawerLayout.openDrawer(Gravity.RIGHT);
                brandView.brandName = item.label;
            }
        }
    }
}
