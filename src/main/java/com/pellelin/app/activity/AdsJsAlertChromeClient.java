/*
 * Turns each JavaScript alert raised in the ads WebView into a toast on AdsActivity.
 */
package com.pellelin.app.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pellelin.app.util.AppUtil;

final class AdsJsAlertChromeClient extends WebChromeClient {
    final AdsActivity activity;
    
    AdsJsAlertChromeClient(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AppUtil.showToast(activity, message);
        // Confirming right away lets the page's script continue, and returning true keeps the
        // WebView from showing its own dialog.
        result.confirm();
        return true;
    }

}
