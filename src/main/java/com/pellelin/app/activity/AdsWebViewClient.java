package com.pellelin.app.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 广告。 */
final class AdsWebViewClient extends WebViewClient {
    /** 父类实例。 */
    private final AdsActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    AdsWebViewClient(final AdsActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 强制使用WebView在APP内加载广告Url。
     * @param view WebView对象。
     * @param url 链接地址。
     */
    @Override
    public final boolean shouldOverrideUrlLoading(
    final WebView view, final String url) {
        // Loading the URL here and returning true keeps every link inside this WebView rather than
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

}
