/*
 * Groups one View with a reference to its owning CarBrandsAdapter.
 */
package com.pellelin.app.adapter;

import android.view.View;

final class CarBrandsViewHolder {
    final CarBrandsAdapter outer;

    CarBrandsViewHolder(CarBrandsAdapter outer) {
        this.outer = outer;
    }

    View view;
}
