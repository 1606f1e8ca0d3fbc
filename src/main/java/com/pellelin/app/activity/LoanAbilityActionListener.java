package com.pellelin.app.activity;

import android.view.View;

/** Forwards the clicked view to the activity. */
final class LoanAbilityActionListener implements View.OnClickListener {
    final TestLoanAbilityActivity activity;

    LoanAbilityActionListener(TestLoanAbilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same forwarding as LoanAbilityButtonListener; all click handling lives in selectLeftItem.
        TestLoanAbilityActivity.selectLeftItem(activity, view);
    }
}
