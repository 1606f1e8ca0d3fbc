package com.pellelin.app.adapter;

import android.view.View;

/**
 * Holds one row View; the outer adapter is only stored here.
 */
final class ViewHolder3 {
    final CarBrandsAdapter outer;

    ViewHolder3(CarBrandsAdapter outer) {
        this.outer = outer;
    }

    View view;
}
