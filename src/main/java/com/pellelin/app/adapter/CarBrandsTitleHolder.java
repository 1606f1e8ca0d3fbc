/*
 * Groups a title TextView with a reference to its owning CarBrandsAdapter.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class CarBrandsTitleHolder {
    final CarBrandsAdapter outer;

    CarBrandsTitleHolder(CarBrandsAdapter outer) {
        this.outer = outer;
    }

    TextView text;
}
