/*
 * Keeps the header TextView of a BrandListAdapter section row, stored as that row's tag.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class BrandSectionHolder {
    final BrandListAdapter outer;

    BrandSectionHolder(BrandListAdapter outer) {
        this.outer = outer;
    }

    TextView text;
}
