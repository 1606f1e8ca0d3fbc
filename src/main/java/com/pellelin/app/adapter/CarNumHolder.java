/*
 * Keeps the count TextView of BrandListAdapter's car-count row, stored as the row's tag.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class CarNumHolder {
    final BrandListAdapter outer;

    CarNumHolder(BrandListAdapter outer) {
        this.outer = outer;
    }

    TextView text;
}
