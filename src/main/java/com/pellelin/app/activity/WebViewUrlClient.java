/*
 * Keeps navigation inside the web view: mailto, geo and tel links go to an outside app through
 * ACTION_VIEW, and all other URLs load in the same view.
 */
package com.pellelin.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewUrlClient extends WebViewClient {
    final WebViewActivity activity;
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("mailto:") || url.startsWith("geo:")
                || url.startsWith("tel:")) {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on the device can handle this link; ignore it.
            }

        } else {
            view.loadUrl(url);
        }
        // true tells the WebView the URL was handled here, since loadUrl has already started the
        // load for ordinary links.
        return true;
    }
    WebViewUrlClient(WebViewActivity a) { activity = a; }
}
