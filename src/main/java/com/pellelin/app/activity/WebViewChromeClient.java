/*
 * Asks the user through a confirm dialog before a page gets geolocation. Each button gets a
 * GeolocationAnswerListener holding the origin and the callback, with true for confirm and false
 * for cancel.
 */
package com.pellelin.app.activity;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.pellelin.app.dialog.DialogHelper;

final class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;
    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The user decides each time a page asks; the answer is not retained.
        DialogHelper.showSureCancelDialog(activity, origin + " 请求获取您的位置，是否允许？",
                new GeolocationAnswerListener(origin, callback, true), new GeolocationAnswerListener(origin, callback, false));
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    WebViewChromeClient(WebViewActivity a) { activity = a; }
}
