/*
 * Shows the recommend-download layout under a styled title, with no data loading or listeners.
 */
package com.pellelin.app.activity;

import android.os.Bundle;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

/**
 * 我的推荐下载
 */
public class RecommendDownloadActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_download);

        applyTitleStyle(getString(R.string.my_recommend_download), getResources().getColor(R.color.text_color_3),
                20, false, null, 0, -1);

    }

}
