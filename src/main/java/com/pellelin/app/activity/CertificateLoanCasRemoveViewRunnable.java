/*
 * Takes the progress layout out of the activity's root view entirely, rather than hiding it, when
 * this Runnable runs.
 */
package com.pellelin.app.activity;

final class CertificateLoanCasRemoveViewRunnable implements Runnable {
    final CertificateLoanCasActivity activity;
    
    CertificateLoanCasRemoveViewRunnable(CertificateLoanCasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.root.removeView(activity.progressLayout);
    }
}
