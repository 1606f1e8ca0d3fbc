/*
 * Handles a tap on the hot brand at a fixed position of a CarBrandsAdapter. It opens the adapter's
 * drawer from the right edge and reads that brand's id and name from hotBrands at click time. It
 * passes both on when the id is non-empty.
 */
package com.pellelin.app.adapter;

import android.view.Gravity;
import android.view.View;

final class DrawerBrandClickListener implements View.OnClickListener {
    final CarBrandsAdapter outer;

    final int position;

    DrawerBrandClickListener(CarBrandsAdapter outer, int position) {
        this.outer = outer;

        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        outer.drawer.openDrawer(Gravity.RIGHT);
        String brandid = outer.hotBrands.get(position).getId();
        String brandName = outer.hotBrands.get(position).getName();
        if (brandid != null && !brandid.isEmpty()) {
            outer.listener.onBrandChosen(brandid, brandName);
        }
    }
}
