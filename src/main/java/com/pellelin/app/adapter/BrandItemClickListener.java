/*
 * Handles a tap on a BrandListAdapter brand row. It opens the adapter's drawer and reads the brand
 * id and name from the BrandHolder tagged on the row. It logs the id and passes both values to the
 * adapter's brand select listener when the id is non-empty.
 */
package com.pellelin.app.adapter;

import android.view.View;

import com.pellelin.app.util.LogUtil;

final class BrandItemClickListener implements View.OnClickListener {
    final BrandListAdapter outer;

    BrandItemClickListener(BrandListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        outer.drawer.openDrawer();
        // The holder's logoUrl field carries the brand id, not a URL, because getView stores
        // getId() there when it binds the row.
        String id = ((BrandHolder) v.getTag()).logoUrl;
        String brandName = ((BrandHolder) v.getTag()).nameView.getText()
                .toString();
        LogUtil.info("TB", "Item Click id:" + id);
        if (id != null && !id.isEmpty()) {
            outer.brandSelectListener.onBrandSelected(id, brandName);
        }
    }
}
