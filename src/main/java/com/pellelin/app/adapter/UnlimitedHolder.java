/*
 * Keeps the label TextView of BrandListAdapter's unlimited row, stored as the row's tag.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class UnlimitedHolder {
    final BrandListAdapter outer;

    UnlimitedHolder(BrandListAdapter outer) {
        this.outer = outer;
    }

    TextView text;
}
