/*
 * Opens a loan page in a Cordova DroidGap screen with a custom title bar whose text depends on the
 * requested loan type. onCreate reads the url and loan_type extras, builds the title bar and
 * progress area in init, enables JavaScript, exposes a CertificateLoanCasHolder to the page under
 * the name held in jsInterfaceName, and loads the url. init leaves the web view out of root.
 * spinnerStop adds it back below the progress area and schedules a runnable 500 ms later.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pellelin.app.R;

import org.apache.cordova.DroidGap;

public class CertificateLoanCasActivity extends DroidGap {
    private LayoutInflater inflater;
    private String url;
    LinearLayout progressLayout;
    private String jsInterfaceName = "control";
    private int loanType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundleExtra = getIntent().getExtras();

        if (bundleExtra != null) {
            url = (String) bundleExtra.get("url");
            // Bundle.getInt returns 0 for a missing key, so a launch without loan_type gets the
            // application title. These extras must be read before init, which reads loanType.
            loanType = bundleExtra.getInt("loan_type");
        }

        init();
        spinnerStart(null, null);

        // 允许使用JavaScript脚本
        appView.getSettings().setJavaScriptEnabled(true);
        appView.getSettings().setUseWideViewPort(true);

        appView.addJavascriptInterface(new CertificateLoanCasHolder(CertificateLoanCasActivity.this), jsInterfaceName);
        super.loadUrl(url);
    }

    @Override
    public void init() {
        super.init();

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View titleView = inflater.inflate(R.layout.title_view_webview, null);
        TextView titleTextView = (TextView) titleView.findViewById(R.id.title_view_title_text);
        LinearLayout leftButton = (LinearLayout) (titleView.findViewById(R.id.image_view_left_button));
        ImageView dialImage = (ImageView) titleView.findViewById(R.id.iv_phone);

        leftButton.setOnClickListener(new CertificateLoanCasCloseClickListener(CertificateLoanCasActivity.this));
        dialImage.setOnClickListener(new CertificateLoanCasCallClickListener(CertificateLoanCasActivity.this));

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int height = (int) (outMetrics.heightPixels * 0.08);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        titleView.setLayoutParams(params);

        // 0 selects the loan application title, 1 the loan inquiry title, and any other value the
        // generic loan title.
        switch (loanType) {
            case 0:
                titleTextView.setText("二手车易贷申请");
            break;
            case 1:
                titleTextView.setText("二手车易贷查询");
            break;
            default:
                titleTextView.setText("二手车易贷");
            break;
        }

        View layout = inflater.inflate(R.layout.web_dialog, null);
        progressLayout = (LinearLayout) layout.findViewById(R.id.progress_web);
        LayoutParams pp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(pp);

        // The web view is removed here and not added back, so it only appears once spinnerStop
        // runs.
        root.removeView(appView);
        root.addView(titleView);
        root.addView(progressLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void spinnerStart(String title, String message) {
    }

    @Override
    public void spinnerStop() {
        // Removing first keeps the later addView from throwing when appView is already a child,
        // which happens if spinnerStop runs more than once. Removing a view that is not a child
        // does nothing. It also places appView last in root, below the progress area.
        root.removeView(appView);
        root.addView(appView);
        // 500毫秒后执行
        root.postDelayed(new CertificateLoanCasRemoveViewRunnable(CertificateLoanCasActivity.this), 500);
    }
}
