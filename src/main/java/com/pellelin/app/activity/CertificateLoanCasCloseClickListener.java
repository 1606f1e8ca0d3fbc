/*
 * Finishes CertificateLoanCasActivity when its close control is clicked, so the user goes back to
 * the screen that opened it.
 */
package com.pellelin.app.activity;

import android.view.View;

final class CertificateLoanCasCloseClickListener implements View.OnClickListener {
    final CertificateLoanCasActivity activity;
    
    CertificateLoanCasCloseClickListener(CertificateLoanCasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
