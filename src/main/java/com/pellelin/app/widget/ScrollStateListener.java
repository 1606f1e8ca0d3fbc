/*
 * Links the list's scroll state to swipe handling. Touch-driven scrolling turns swipes off and can
 * close open rows. Once scrolling stops, the swipe state is reset, and a ScrollResumeTask turns
 * touches back on after 500 ms. This listener must be installed on the list, as returned by
 * getScrollListener.
 */
package com.pellelin.app.widget;

import android.os.Handler;
import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {
    final SwipeTouchListener owner;

    ScrollStateListener(SwipeTouchListener swipeTouchListener) {
        owner = swipeTouchListener;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touches are enabled in every state except touch scrolling. During a fling, this is the
        // only effect.
        owner.setTouchEnabled(scrollState != SCROLL_STATE_TOUCH_SCROLL);
        // Open rows slide closed only when the owner's closeOnScroll is set and a finger starts
        // scrolling.
        if (owner.closeOnScroll && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            owner.closeOpenItems();
        }
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            owner.scrolling = true;
            owner.setTouchEnabled(false);
        }
        // Only the idle state reaches this branch.
        if (scrollState != SCROLL_STATE_FLING && scrollState != SCROLL_STATE_TOUCH_SCROLL) {
            owner.scrolling = false;
            owner.listView.resetSwipeState();
            // A Handler created here posts to the current thread's looper. Touch stays enabled in
            // the meantime because of the line above.
            new Handler().postDelayed(new ScrollResumeTask(this), 500);
        }

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
