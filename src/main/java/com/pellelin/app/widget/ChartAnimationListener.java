/*
 * Finishes a triangle animation on an EvaluationChartView: when the animation ends, the triangle
 * is moved to the chart's selected index and its animation is detached.
 */
package com.pellelin.app.widget;

import android.view.animation.Animation;

final class ChartAnimationListener implements Animation.AnimationListener
{
	final EvaluationChartView chartView;

	ChartAnimationListener(EvaluationChartView evalChartView) {
		this.chartView = evalChartView;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation)
	{
		// selectedIndex is read when the animation ends, not when it starts, so the latest
		// selection decides where the triangle lands.
		this.chartView.moveTriangle(this.chartView.selectedIndex);
		this.chartView.triangle.clearAnimation();
	}
	@Override
	public final void onAnimationRepeat(Animation paramAnimation){}
	@Override
	public final void onAnimationStart(Animation paramAnimation){}
}
