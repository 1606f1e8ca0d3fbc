/*
 * Sends clicks on a swipe row's extra back view to the owning SwipeListView's onClickBackView.
 */
package com.pellelin.app.widget;

import android.view.View;

final class ChildClickListener implements View.OnClickListener {
    /**
     * SwipeTouchListener attaches it to the extra view on ACTION_DOWN when an extra view id is
     * set.
     */
    final SwipeTouchListener owner;

    ChildClickListener(SwipeTouchListener swipeTouchListener) {
        owner = swipeTouchListener;
    }

    @Override
    public final void onClick(View v) {
        owner.listView.onClickBackView();
    }
}
