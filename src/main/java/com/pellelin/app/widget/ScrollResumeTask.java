/*
 * Turns swipe touch handling back on. ScrollStateListener posts it with a 500 ms delay after list
 * scrolling settles.
 */
package com.pellelin.app.widget;

final class ScrollResumeTask implements Runnable {
    final ScrollStateListener scrollListener;

    ScrollResumeTask(ScrollStateListener scrollStateListener) {
        scrollListener = scrollStateListener;
    }

    @Override
    public final void run() {
        // Clears SwipeTouchListener's touchDisabled flag, so the next ACTION_DOWN is handled
        // again.
        scrollListener.owner.setTouchEnabled(true);
    }
}
