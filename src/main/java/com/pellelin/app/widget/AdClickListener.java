/*
 * Maps a tapped ad image to its real index and reports it to the AdView's item click listener, if
 * one is set.
 */
package com.pellelin.app.widget;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
    final AdView adView;

    AdClickListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View v) {
        if (adView.childClickListener != null) {
            // The tag is the pager's virtual position set in AdPagerAdapter.instantiateItem. The
            // modulo folds it back into range, for example position 7 with 3 images gives 1.
            int position = Integer.parseInt(v.getTag().toString());
            adView.childClickListener.onItemClick(position % adView.images.size());
        }

    }
}
