/*
 * Opens the last touched row when its front view is long-pressed. SwipeTouchListener attaches it
 * only when long clicks are enabled.
 */
package com.pellelin.app.widget;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    final SwipeTouchListener owner;

    ItemLongClickListener(SwipeTouchListener swipeTouchListener) {
        owner = swipeTouchListener;
    }

    @Override
    public final boolean onLongClick(View v) {
        owner.openItem(owner.position);
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
