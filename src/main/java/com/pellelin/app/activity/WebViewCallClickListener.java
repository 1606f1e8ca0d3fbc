/*
 * Call button of the web view screen: AppUtil.callPhone starts the call, and then the click is
 * logged to analytics.
 */
package com.pellelin.app.activity;

import com.pellelin.app.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

final class WebViewCallClickListener implements android.view.View.OnClickListener {
    final WebViewActivity activity;
    WebViewCallClickListener(WebViewActivity a) { activity = a; }
    @Override
    public final void onClick(android.view.View v) {
        AppUtil.callPhone(activity);
        MobclickAgent.onEvent(activity, "call-button-2.1");
    }
}
