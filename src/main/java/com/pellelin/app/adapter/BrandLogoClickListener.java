/*
 * Handles a tap on one hot brand logo. It opens the BrandListAdapter's drawer and looks up brand
 * idx in the adapter's current brands list at click time. It reports the id and name when the id
 * is non-empty.
 */
package com.pellelin.app.adapter;

import android.view.View;

final class BrandLogoClickListener implements View.OnClickListener {
    final BrandListAdapter outer;

    final int idx;

    BrandLogoClickListener(BrandListAdapter outer, int idx) {
        this.outer = outer;

        this.idx = idx;
    }

    @Override
    public final void onClick(View v) {
        outer.drawer.openDrawer();
        // idx resolves against outer.brands as it is at click time, which is the list of the
        // container row built last.
        String brandid = outer.brands.get(idx).getId();
        String brandName = outer.brands.get(idx).getName();
        if (brandid != null && !brandid.isEmpty()) {
            outer.brandSelectListener.onBrandSelected(brandid, brandName);
        }
    }
}
