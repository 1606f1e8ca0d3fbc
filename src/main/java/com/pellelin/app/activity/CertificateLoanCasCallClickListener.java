/*
 * Dials the phone line through AppUtil.callPhone from CertificateLoanCasActivity. It then logs the
 * same call-button-2.1 Umeng event that the insurance screen's call button sends.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

final class CertificateLoanCasCallClickListener implements View.OnClickListener {
    final CertificateLoanCasActivity activity;
    
    CertificateLoanCasCallClickListener(CertificateLoanCasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtil.callPhone(activity);
        MobclickAgent.onEvent(activity, "call-button-2.1");
    }

}
