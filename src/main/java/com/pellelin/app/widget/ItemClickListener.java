/*
 * Forwards a click on a swipe row's front view to the list as a swipe action for the row last
 * touched.
 */
package com.pellelin.app.widget;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final SwipeTouchListener owner;

    ItemClickListener(SwipeTouchListener swipeTouchListener) {
        owner = swipeTouchListener;
    }

    @Override
    public final void onClick(View v) {
        // owner.position is set on ACTION_DOWN and kept after a plain tap, because ACTION_UP
        // resets it only after a swipe.
        owner.listView.onSwipeAction(owner.position);
    }
}
