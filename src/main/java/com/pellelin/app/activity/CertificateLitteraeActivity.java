/*
 * Shows a web page in a Cordova DroidGap screen under a custom title bar, and handles a network
 * result for the same page. onCreate reads the vin extra and calls init to stack the title bar,
 * progress area and web view in root. It then enables JavaScript, exposes a
 * CertificateLitteraeJsBridge to the page under the name held in jsInterfaceName, and loads the
 * page. When loading stops, spinnerStop schedules a runnable half a second later. onResult shows a
 * toast and closes the screen when the status is not the success code or the result object is
 * empty.
 */
package com.pellelin.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

import org.apache.cordova.DroidGap;

public class CertificateLitteraeActivity extends DroidGap implements ResultCallback {
    private LayoutInflater inflater;
    LinearLayout progressLayout;
    private String vin;
    private String jsInterfaceName = "control";

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_litterae);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Stays null when the activity is started without extras; it is used below as the base
            // of the page address.
            vin = (String) bundle.get("vin");
        }

        // init must run before the web view settings and the bridge are touched, because it calls
        // super.init and then uses root and appView.
        init();
        // The spinnerStart override below is empty, so no dialog is shown; the progress area added
        // in init is the only loading indicator.
        spinnerStart(null, null);

        // 允许使用JavaScript脚本
        appView.getSettings().setJavaScriptEnabled(true);
        appView.getSettings().setUseWideViewPort(true);

        appView.addJavascriptInterface(new CertificateLitteraeJsBridge(CertificateLitteraeActivity.this), jsInterfaceName);
        // The page address is the vin value with ?type=app appended.
        super.loadUrl(vin + "?type=app");

        setTitle("好车认证");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void init() {
        super.init();

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View titleView = inflater.inflate(R.layout.title_view_webview, null);
        TextView titleTextView = (TextView) titleView.findViewById(R.id.title_view_title_text);
        LinearLayout leftButton = (LinearLayout) (titleView.findViewById(R.id.image_view_left_button));
        ImageView dialImage = (ImageView) titleView.findViewById(R.id.iv_phone);

        leftButton.setOnClickListener(new CertificateLitteraeCloseClickListener(CertificateLitteraeActivity.this));
        dialImage.setOnClickListener(new CertificateLitteraeDialClickListener(CertificateLitteraeActivity.this));

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The title bar takes 8% of the screen height, truncated to whole pixels: a
        // 1920-pixel-tall display gives 153.6, cast to 153.
        int height = (int) (outMetrics.heightPixels * 0.08);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        titleView.setLayoutParams(params);

        titleTextView.setText("认证质保");

        View view = inflater.inflate(R.layout.web_dialog, null);
        progressLayout = (LinearLayout) view.findViewById(R.id.progress_web);
        LayoutParams pp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(pp);

        // appView is taken out and added back last so root holds the title bar, progress area and
        // web view in that order.
        root.removeView(appView);
        root.addView(titleView);
        root.addView(progressLayout);
        root.addView(appView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void spinnerStart(String title, String message) {
    }

    /**
     * Posting on root runs the runnable on the UI thread 500 ms later rather than right away.
     */
    @Override
    public void spinnerStop() {
        // 500毫秒后执行
        root.postDelayed(new CertificateLitteraeHideViewRunnable(CertificateLitteraeActivity.this), 500);
    }

    @Override
    public final void onResult(int requestID, String status, Object obj) {
    	// Calling equals on the constant means a null status falls into the failure branch instead
    	// of throwing.
    	if (FilterOptions.successCode.equals(status)) {
            JSONObject result = JSON.parseObject(obj.toString()).getJSONObject("result");
            if (!result.isEmpty()) {
                result.getString("authUrl");
            } else {
                AppUtil.showToast((Context) CertificateLitteraeActivity.this, "VIN码不存在");
                finish();
            }
        } else {
            AppUtil.showToast((Context) CertificateLitteraeActivity.this, "VIN码不存在");
            finish();
        }
    }
}
