/*
 * Shows whether a newer app version exists and starts its download on request. onCreate reads a
 * VersionUpdateBean, a versionStatus number and a serverVersionName from the intent, sets the
 * status text and button look, and fills the size and change-log views from the bean. The update
 * button's listener is given this activity, and startDownload is static. startDownload launches
 * DownloadFileService with the url and registers a DownloadCompleteReceiver for the
 * com.pellelin.downloadComplete broadcast. The receiver is kept in downloadReceiver so onDestroy
 * can unregister it.
 */
package com.pellelin.app.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;
import com.pellelin.app.bean.VersionUpdateBean;
import com.pellelin.app.service.DownloadFileService;

/**
 * @ClassName. CheckForUpdateActivity
 * @Description. 检查更新逻辑类
 */
public class CheckForUpdateActivity extends AppActivity {
    private TextView statusHint;
    private TextView versionSizeText;
    private Button updateButton;
    private TextView versionLogText;

    VersionUpdateBean versionInfo;
    /**
     * Null until startDownload runs; onDestroy relies on this to know whether a receiver was
     * registered.
     */
    BroadcastReceiver downloadReceiver;

    /**
     * @Desc 启动下载服务，并注册下载完成的广播
     */
    static void startDownload(CheckForUpdateActivity activity, String url) {
        // The url reaches the service as the url extra of the intent.
        Intent intent = new Intent(activity, DownloadFileService.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        activity.startService(intent);
        IntentFilter intentFilter = new IntentFilter("com.pellelin.downloadComplete");
        activity.downloadReceiver = new DownloadCompleteReceiver(activity);
        activity.registerReceiver(activity.downloadReceiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_for_update);

        versionInfo = (VersionUpdateBean) this.getIntent().getSerializableExtra("versionUpdateBean");
        setTitleWithBack(getString(R.string.my_check_upload));

        // 状态
        statusHint = (TextView) findViewById(R.id.tv_version_status_hint);
        // 版本大小
        versionSizeText = (TextView) findViewById(R.id.tv_version_and_size);
        // 更新按钮
        updateButton = (Button) findViewById(R.id.btn_update);
        updateButton.setOnClickListener(new CheckForUpdateDownloadClickListener(CheckForUpdateActivity.this));

        // 显示版本更新日志
        versionLogText = (TextView) findViewById(R.id.tv_version_log);

        // Without the bean, none of the hint, size or log views change, and the button keeps its
        // layout styling and stays enabled.
        if (null != versionInfo) {
            // -1 when the extra is absent, in which case neither branch below runs and only the
            // size and log texts are set.
            int versionStatus = getIntent().getIntExtra("versionStatus", -1);
            String serverVersionName = getIntent().getStringExtra("serverVersionName");

            Resources resources = getResources();
            // 1 marks a newer version and gives the button its active look. 2 marks the installed
            // one as latest, greys the button and disables it so no download can start.
            if (1 == versionStatus) {
                statusHint.setText(getString(R.string.found_new_version));
                updateButton.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_loan_now_selector));
                updateButton.setTextColor(resources.getColor(R.color.white));
            } else if (2 == versionStatus) {
                statusHint.setText(getString(R.string.this_is_latest_version));
                updateButton.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_update_app_button_shape));
                updateButton.setTextColor(resources.getColor(R.color.divider_line_color));
                updateButton.setEnabled(false);
            }

            // 版本大小
            String versionInfoHint = getString(R.string.latest_version) + serverVersionName
                    + ", " + versionInfo.getVersionSize();
            // The hint joins the label, the version name and the size: a name of 2.1 and a size of
            // 8M give the label followed by "2.1, 8M". A null name prints as "null".
            if (!TextUtils.isEmpty(versionInfoHint))
                versionSizeText.setText(versionInfoHint);

            // 版本更新日志
            String versionLog = versionInfo.getVersionContent();
            if (!TextUtils.isEmpty(versionLog))
                versionLogText.setText(versionLog);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, so the null check covers
        // screens closed without a download.
        if (null != downloadReceiver)
            unregisterReceiver(downloadReceiver);
    }
}
