/*
 * Runs when one dismiss collapse animation ends and counts it down against
 * SwipeTouchListener.pendingCount. Only when the last running collapse finishes does it reset all
 * collapsed rows at once. Each row gets full alpha, zero translation and its original height, and
 * then the pending list is emptied.
 */
package com.pellelin.app.widget;

import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

import java.util.Collections;

final class CollapseEndListener extends AnimatorListenerAdapter {
    final SwipeTouchListener owner;
    final int originalHeight;

    CollapseEndListener(SwipeTouchListener swipeTouchListener, int height) {
        owner = swipeTouchListener;
        originalHeight = height;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Each SwipeEndListener that started a collapse raised the count once, so this reaches 0
        // only after every concurrent collapse has ended.
        --owner.pendingCount;
        if (owner.pendingCount == 0) {
            // no active animations, process all pending dismisses.
            // sort by descending position
            Collections.sort(owner.pendingAnimations);
            
            // Positions are copied in sorted order, highest first.
            int[] dismissPositions = new int[owner.pendingAnimations.size()];
            for (int i = owner.pendingAnimations.size() - 1; i >= 0; i--) {
                dismissPositions[i] = owner.pendingAnimations.get(i).position;
            }
            // The list is notified before the row views are restored.
            owner.listView.onStartOpen();
            ViewGroup.LayoutParams lp;
            for (DismissItem pendingDismiss : owner.pendingAnimations) {
                // Reset view presentation
                ViewHelper.setAlpha(pendingDismiss.view, 1.0f);
                ViewHelper.setTranslationX(pendingDismiss.view, 0);
                lp = pendingDismiss.view.getLayoutParams();
                // All rows are restored to the height captured by this listener, that is, the
                // height of the row whose collapse ended last.
                lp.height = originalHeight;
                pendingDismiss.view.setLayoutParams(lp);
            }

            // Clearing lets the next batch of dismisses start from an empty list.
            owner.pendingAnimations.clear();
        }
    }
}
