/*
 * Runs when a dismiss slide-out animation ends. When the gesture ended in a swap, it closes any
 * open rows and starts a height animation that collapses the row to 1 pixel. It also queues the
 * row in pendingAnimations, so that CollapseEndListener can restore it after all collapses finish.
 */
package com.pellelin.app.widget;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

final class SwipeEndListener extends AnimatorListenerAdapter {
    final SwipeTouchListener owner;
    /**
     * True when the release crossed the swap threshold. Only then is the row collapsed.
     */
    final boolean swap1;
    final View downView;
    final int position;

    SwipeEndListener(SwipeTouchListener swipeTouchListener, boolean swap, View downView, int position) {
        owner = swipeTouchListener;
        swap1 = swap;
        this.downView = downView;
        this.position = position;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Without a swap, the row has just slid back, and nothing more happens.
        if (swap1) {
            owner.closeOpenItems();
            // collapse the dismissed row
            final ViewGroup.LayoutParams lp = downView.getLayoutParams();
            // The height is read before the collapse. CollapseEndListener restores it afterwards.
            final int originalHeight = downView.getHeight();

            // Ends at 1 pixel, and the row frame shrinks from its measured height over the owner's
            // animation duration.
            ValueAnimator animator1 = ValueAnimator.ofInt(originalHeight, 1).setDuration(owner.animationDuration);

            animator1.addListener(new CollapseEndListener(owner,originalHeight));

            animator1.addUpdateListener(new HeightUpdateListener(owner,lp,downView));

            // Queued before start so that the item is present when CollapseEndListener processes
            // the batch.
            owner.pendingAnimations.add(new DismissItem(owner, position, downView));
            animator1.start();
        }
    }
}
