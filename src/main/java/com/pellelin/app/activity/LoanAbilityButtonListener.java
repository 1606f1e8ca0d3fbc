package com.pellelin.app.activity;

import android.view.View;

/** Forwards the clicked view to the activity. */
final class LoanAbilityButtonListener implements View.OnClickListener {
    final TestLoanAbilityActivity activity;

    LoanAbilityButtonListener(TestLoanAbilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // All click handling lives in TestLoanAbilityActivity.selectLeftItem; this class adds no
        // logic.
        TestLoanAbilityActivity.selectLeftItem(activity, view);
    }
}
