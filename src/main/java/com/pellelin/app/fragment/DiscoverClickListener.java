package com.pellelin.app.fragment;

import android.view.View;

final class DiscoverClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    DiscoverClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Calls the static access$3800; the clicked view is ignored.
     */
    @Override
    public final void onClick(View view) {
        DiscoverFragment.access$3800();
    }
}
