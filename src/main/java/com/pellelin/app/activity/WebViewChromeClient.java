package com.pellelin.app.activity;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

final class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;
    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    WebViewChromeClient(WebViewActivity a) { activity = a; }
}
