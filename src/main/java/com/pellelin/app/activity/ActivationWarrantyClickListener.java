/*
 * Click handler that starts a phone call through AppUtil.callPhone, using the
 * ActivationWarrantyFlowsActivity it was built with as the context; the clicked view is ignored.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.util.AppUtil;

final class ActivationWarrantyClickListener implements View.OnClickListener {
    final ActivationWarrantyFlowsActivity activity;
    
    ActivationWarrantyClickListener(ActivationWarrantyFlowsActivity stepActivity) {
        activity = stepActivity;
    }
    @Override
    public final void onClick(View v) {
        AppUtil.callPhone(activity);
    }
}
