/*
 * Holds one brand row's logo view, name view and logo URL, tied to a BrandListAdapter.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BrandHolder {
    final BrandListAdapter owner;

    BrandHolder(BrandListAdapter adapter) {
      this.owner = adapter;
    }

    ImageView logoView;
    TextView nameView;
    String logoUrl;
}
