/*
 * Retry button for the loan ability result screen: it restarts the chain at request type 0, whose
 * success then triggers the car request.
 */
package com.pellelin.app.activity;

import android.view.View;

/**
 * 加载错误后重新请求
 */
final class LoanAbilityRetryClickListener implements View.OnClickListener {

    final LoanAbilityTestResultActivity activity;

    LoanAbilityRetryClickListener(LoanAbilityTestResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.requestResult(0);
    }
}
