/*
 * Maps the three condition tabs to fixed indices 0, 1 and 2. It stores the choice in
 * conditionIndex, then redraws the price chart from the matching evaluateList entry. evaluateList
 * must therefore hold at least three entries, or onCommon throws IndexOutOfBoundsException.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.EvaluationListener;

final class SellEvaluationTabListener implements EvaluationListener {
    final SellEvaluationResultActivity activity;

    SellEvaluationTabListener(SellEvaluationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVeryGood() {
        activity.conditionIndex = 0;
        activity.updatePriceChart(activity.evaluateList.get(activity.conditionIndex), activity.conditionIndex);
    }

    @Override
    public final void onGood() {
        activity.conditionIndex = 1;
        activity.updatePriceChart(activity.evaluateList.get(activity.conditionIndex), activity.conditionIndex);
    }

    @Override
    public final void onCommon() {
        activity.conditionIndex = 2;
        activity.updatePriceChart(activity.evaluateList.get(activity.conditionIndex), activity.conditionIndex);
    }
}
