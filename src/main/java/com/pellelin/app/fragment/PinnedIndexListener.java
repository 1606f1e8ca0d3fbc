/*
 * Ad item click callback for BuyFragment whose onItemClick does nothing, so clicks on ad items
 * have no effect.
 */
package com.pellelin.app.fragment;

import com.pellelin.app.widget.OnAdItemClickListener;

final class PinnedIndexListener implements OnAdItemClickListener {
    final BuyFragment fragment;

    PinnedIndexListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
    }
}
