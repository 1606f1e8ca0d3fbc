/*
 * Back button handler that routes the click to the activity's onBackPressed, so the button behaves
 * like the back key.
 */
package com.pellelin.app.activity;

final class WebViewBackClickListener implements android.view.View.OnClickListener {
    final WebViewActivity activity;
    WebViewBackClickListener(WebViewActivity a) { activity = a; }
    @Override
    public final void onClick(android.view.View arg0) { activity.onBackPressed(); }
}
