/*
 * Shows why a scan failed, choosing its layout from the fail_type extra. Type 0 shows the generic
 * scan_fail layout. Type 1 shows the scan_result layout with the raw scanned text from the
 * scan_result extra, so the user sees content that was not a report link. Any other value sets no
 * content view.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

public class ErcodeScanFailActivity extends AppActivity {
    private int failType = 0;
    private TextView tvScanResult;
    private String scanResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取扫描失败类型
        failType = getIntent().getIntExtra("fail_type",
                0);
        // 获取扫描结果
        scanResult = getIntent().getStringExtra("scan_result");
        switch (failType) {
            case 0: // 扫描失败
                setContentView(R.layout.scan_fail);
                setTitleWithBack(getString(R.string.scan_fail_pager_title));
                break;
            case 1:
                setContentView(R.layout.scan_result);
                setTitleWithBack(getString(R.string.scan_fail_pager_title));
                tvScanResult = (TextView) findViewById(R.id.scan_result);
                tvScanResult.setText(scanResult);
                break;
            default:
                break;
        }
    }

}
