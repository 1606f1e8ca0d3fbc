/*
 * Finishes CertificateLitteraeActivity when its close control is clicked. The listener keeps no
 * state besides its activity.
 */
package com.pellelin.app.activity;

import android.view.View;

final class CertificateLitteraeCloseClickListener implements View.OnClickListener {
    final CertificateLitteraeActivity activity;
    
    CertificateLitteraeCloseClickListener(CertificateLitteraeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
