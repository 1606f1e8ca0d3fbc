/*
 * Displays a static scan-certification result layout with a fixed title and a back button, loading
 * no data.
 */
package com.pellelin.app.activity;

import android.os.Bundle;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

public class LitteraeResultActivity extends AppActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_litterae_result);
        setTitleText("扫描认证结果");
        setLeftButtonVisible(true);
    }
}
