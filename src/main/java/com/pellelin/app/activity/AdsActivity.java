/*
 * Opens a web page in a WebView, taking the address and title from the intent extras "url" and
 * "title". onCreate configures the WebView settings, attaches AdsWebViewClient for page
 * navigation, AdsJsAlertChromeClient for chrome callbacks and AdsDownloadListener for downloads,
 * each given this activity, and then loads the url.
 */
package com.pellelin.app.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

@SuppressLint("SetJavaScriptEnabled")
public class AdsActivity extends AppActivity {

	private WebView webView;

	/**
	 * Built during construction with this activity, before onCreate installs it on the WebView.
	 */
	private WebViewClient webViewClient = new AdsWebViewClient(this);

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_ads);

		String url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");

		// A missing or empty title skips the back-title call, but setTitleText at the end still
		// receives the raw value.
		if (!TextUtils.isEmpty(title)) {
			setTitleWithBack(title);
		}

		webView = (WebView) findViewById(R.id.webView);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(webViewClient);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		// Several settings are set more than once; for each, the last call decides, so the layout
		// algorithm in effect is NARROW_COLUMNS and built-in zoom controls end up on.
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setAllowFileAccess(true);
		// These two setters exist only from API level 16, so older devices skip them; with both
		// false, pages loaded from file URLs may not read other files or other origins.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setDomStorageEnabled(true);
		// LOAD_NO_CACHE makes each load fetch from the network rather than the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);

		webView.setWebChromeClient(new AdsJsAlertChromeClient(this));
		webView.setDownloadListener(new AdsDownloadListener(this));
		webView.loadUrl(url);

		setTitleText(title);
		setLeftButtonVisible(true);

	}
}
