/*
 * Callback for the three rating choices, one method per rating button of the evaluation chart.
 */
package com.pellelin.app.widget;

public abstract interface EvaluationListener
{
	abstract void onCommon();

	abstract void onGood();

	abstract void onVeryGood();
}
