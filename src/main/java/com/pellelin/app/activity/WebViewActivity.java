package com.pellelin.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

/**
 * 网页页面:标题取 web_title,打开 web_url
 */
public class WebViewActivity extends AppActivity {

	WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		setTitleText(getIntent().getStringExtra("web_title"));
		showLeftButton(new WebViewBackClickListener(this));
		phoneIcon.setVisibility(View.VISIBLE);
		phoneIcon.setOnClickListener(new WebViewCallClickListener(this));

		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new WebViewUrlClient(this));
		webView.setWebChromeClient(new WebViewChromeClient(this));
		String url = getIntent().getStringExtra("web_url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}
