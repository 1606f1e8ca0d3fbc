/*
 * Sets CertificateLitteraeActivity's progressLayout to GONE when this Runnable runs, so it no
 * longer shows or takes layout space.
 */
package com.pellelin.app.activity;

import android.view.View;

final class CertificateLitteraeHideViewRunnable implements Runnable {
    final CertificateLitteraeActivity activity;
    
    CertificateLitteraeHideViewRunnable(CertificateLitteraeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
    }
}
