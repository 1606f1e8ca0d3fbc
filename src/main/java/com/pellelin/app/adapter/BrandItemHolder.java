/*
 * Groups a brand's name view, logo view and id string with a reference to the owning
 * CarBrandsAdapter.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BrandItemHolder {
    final CarBrandsAdapter outer;

    BrandItemHolder(CarBrandsAdapter outer) {
        this.outer = outer;
    }

    TextView name;
    ImageView logo;
    String id;
}
