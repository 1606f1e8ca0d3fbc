/*
 * Re-checks the calculate button after each edit of a watched field; only afterTextChanged acts,
 * so the check sees the final text of the change.
 */
package com.pellelin.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Updates the result whenever the text changes. */
final class LoanAbilityTextWatcher implements TextWatcher {
    final TestLoanAbilityActivity activity;

    LoanAbilityTextWatcher(TestLoanAbilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // LoanTabClickListener makes the same call, so text input and option taps refresh the
        // button in the same way.
        TestLoanAbilityActivity.updateCalculateButton(activity);
    }
}
