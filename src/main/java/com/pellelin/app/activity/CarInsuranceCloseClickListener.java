/*
 * Finishes CarInsuranceActivity when clicked, which returns the user to the previous screen.
 */
package com.pellelin.app.activity;

import android.view.View;

final class CarInsuranceCloseClickListener implements View.OnClickListener {
    final CarInsuranceActivity activity;

    CarInsuranceCloseClickListener(CarInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
