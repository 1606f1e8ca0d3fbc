/*
 * Moves a view horizontally on each animation frame by setting its translationX to the animator's
 * current value.
 */
package com.pellelin.app.widget;

import android.annotation.SuppressLint;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

final class TranslationAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final EvaluationChartView chartView;
	final View view;

	TranslationAnimatorUpdateListener(EvaluationChartView evalChartView, View view) {
		this.chartView = evalChartView;
		this.view = view;
	}

	@Override
	@SuppressLint("NewApi")
	public final void onAnimationUpdate(ValueAnimator animator)
	{
		// The animator must produce Float values, as a float ValueAnimator does; any other value
		// type fails this cast.
		this.view.setTranslationX(((Float)animator.getAnimatedValue()).floatValue());
	}
}
