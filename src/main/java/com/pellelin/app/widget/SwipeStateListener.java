/*
 * Finishes an open/close swipe animation. It resets the list's swipe state and, when a state
 * change was requested, flips the row's stored open flag. It then notifies the list, recording the
 * side only when the row became open.
 */
package com.pellelin.app.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class SwipeStateListener extends AnimatorListenerAdapter {
    final SwipeTouchListener owner;
    final boolean open;
    final int position;
    final boolean swappingRight;

    /**
     * open is the state-change request passed to animateSwipe, not the final state.
     */
    SwipeStateListener(SwipeTouchListener swipeTouchListener, boolean open, int position, boolean swampingRight) {
        owner = swipeTouchListener;
        this.open = open;
        this.position = position;
        swappingRight = swampingRight;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.listView.resetSwipeState();
        // With open false, the row only slid back to its current resting place, so its stored
        // state stays unchanged.
        if (open) {
            owner.opened.set(position, !owner.opened.get(position));
            if (owner.opened.get(position)) {
                owner.listView.onDismiss();
                // The side is stored only on opening. A closing row keeps its previous side value.
                owner.openedRight.set(position, swappingRight);
            } else {
                owner.listView.onListChanged();
            }
        }
    }

}
