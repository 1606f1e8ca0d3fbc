/*
 * Tags BrandListAdapter's hot brand container row and keeps a reference to it.
 */
package com.pellelin.app.adapter;

import android.view.View;

final class ContainerHolder {
    final BrandListAdapter outer;

    ContainerHolder(BrandListAdapter outer) {
        this.outer = outer;
    }

    View view;
}
