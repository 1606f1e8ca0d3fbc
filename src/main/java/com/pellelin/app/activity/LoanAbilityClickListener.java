/*
 * Starts the loan-ability calculation when the start-calculate button is tapped; views with any
 * other id are ignored, so the listener can be set on other views without effect.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.R;

/** Starts the calculation when the start button is clicked. */
final class LoanAbilityClickListener implements View.OnClickListener {
    final TestLoanAbilityActivity activity;

    LoanAbilityClickListener(TestLoanAbilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_calculate:
                TestLoanAbilityActivity.startCalculate(activity);
                break;
        }
    }
}
