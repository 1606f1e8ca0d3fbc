/*
 * Exposed to JavaScript in CertificateLitteraeActivity's WebView. getSourceParam always answers
 * "android", letting the page know it runs in the Android client.
 */
package com.pellelin.app.activity;

import android.webkit.JavascriptInterface;

public final class CertificateLitteraeJsBridge {

    final CertificateLitteraeActivity activity;
    
    public CertificateLitteraeJsBridge(CertificateLitteraeActivity activity) {
        this.activity = activity;
    }
    
    @JavascriptInterface
    public String getSourceParam() {
        return "android";
    }
}
