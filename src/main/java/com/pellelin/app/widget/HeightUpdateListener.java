/*
 * Applies each animated height value from a collapse animation to the dismissed row's layout
 * params. This shrinks the row frame by frame.
 */
package com.pellelin.app.widget;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeTouchListener owner;
    /**
     * The same LayoutParams object is changed and set again on every frame.
     */
    final ViewGroup.LayoutParams lp;
    final View downView;

    HeightUpdateListener(SwipeTouchListener swipeTouchListener, ViewGroup.LayoutParams params, View downView) {
        owner = swipeTouchListener;
        lp = params;
        this.downView = downView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator comes from ValueAnimator.ofInt, so the value is an Integer. For example, a
        // row going from 120 to 1 gets every intermediate height.
        lp.height = (Integer) valueAnimator.getAnimatedValue();
        downView.setLayoutParams(lp);
    }
}
