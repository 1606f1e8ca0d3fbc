/*
 * Shows one of five static help layouts, chosen by the source extra, under a back-button title
 * taken from the title extra.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pellelin.app.AppActivity;
import com.pellelin.app.R;

/**
 * @ClassName. CommonFRQActivity
 * @Desc 根据source显示不同的帮助页面
 */
public class CommonFRQActivity extends AppActivity {
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int source = getIntent().getIntExtra("source", -1);
        // Sources 1 to 5 pick the activity_frq, activity_buy, activity_sell, activity_loan and
        // activity_assurance layouts. A missing extra gives -1, and any value outside 1 to 5 sets
        // no layout at all.
        switch (source) {
            case 1:
                setContentView(R.layout.activity_frq);
            break;
            case 2:
                setContentView(R.layout.activity_buy);
            break;
            case 3:
                setContentView(R.layout.activity_sell);
            break;
            case 4:
                setContentView(R.layout.activity_loan);
            break;
            case 5:
                setContentView(R.layout.activity_assurance);
            break;
        }

        pageTitle = getIntent().getStringExtra("title");
        // An empty or missing title skips setTitleWithBack.
        if (!TextUtils.isEmpty(pageTitle))
            setTitleWithBack(pageTitle);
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
    }
}
