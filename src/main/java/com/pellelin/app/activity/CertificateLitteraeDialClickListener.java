/*
 * Starts a phone call through AppUtil.callPhone from CertificateLitteraeActivity. Unlike the loan
 * screen's dial listener, it sends no analytics event.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.util.AppUtil;

final class CertificateLitteraeDialClickListener implements View.OnClickListener {
    final CertificateLitteraeActivity activity;
    
    CertificateLitteraeDialClickListener(CertificateLitteraeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.callPhone(activity);
    }
}
