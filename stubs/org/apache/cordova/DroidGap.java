// Stand-in for Apache Cordova's DroidGap: the web-app host library that no registry serves here; a small working activity that hosts a WebView and loads the URL it is given.
package org.apache.cordova;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * init() builds root, a vertical LinearLayout holding appView, and makes it the content view;
 * loadUrl() loads a page into appView. spinnerStart() is called when a page starts and
 * spinnerStop() when it has finished; subclasses override them to show their progress.
 */
public class DroidGap extends Activity {
	public LinearLayout root;
	public WebView appView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void init() {
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		appView = new WebView(this);
		appView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		appView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
				spinnerStart(null, null);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				spinnerStop();
			}
		});
		root.addView(appView);
		setContentView(root);
	}

	public void loadUrl(String url) {
		appView.loadUrl(url);
	}

	public void spinnerStart(String title, String message) {
	}

	public void spinnerStop() {
	}
}
