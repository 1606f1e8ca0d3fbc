package com.pellelin.app.fragment;

import android.view.View;

final class DiscoverClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    DiscoverClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hands the click to the fragment's own row handler.
     */
    @Override
    public final void onClick(View view) {
        fragment.onClick(view);
    }
}
