/*
 * When the triangle indicator's move animation ends, places the triangle for the current tab with
 * moveTriangleTo and then clears the animation. The final position therefore comes from that call
 * rather than from the finished animation.
 */
package com.pellelin.app.activity;

import android.view.animation.Animation;

/**
 * 三角移动动画监听器
 */
final class LoanResultAnimationListener implements Animation.AnimationListener {

    final LoanCalculationResultActivity activity;

    LoanResultAnimationListener(LoanCalculationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        LoanCalculationResultActivity.moveTriangleTo(activity, activity.currentTab);
        activity.triangleView.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
