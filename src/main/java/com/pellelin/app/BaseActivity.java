package com.pellelin.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pingan.base.app.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Same wrapper with no title bar: a RelativeLayout root holding a vertical LinearLayout that holds
 * only the content view.
 */
@SuppressLint("NewApi")
public class BaseActivity extends FragmentActivity {

    /**
     * Set in onCreate. setContentView(int) needs it, so it must not be called earlier.
     */
    private LayoutInflater layoutInflater;

    private RelativeLayout rootLayout; // 根布局
    private LinearLayout contentLayout; // 内容布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Tracked by AppManager until finishActivity in onDestroy.
        AppManager.getAppManager().addActivity(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public void setContentView(View view) {
        // 生成根节点布局
        rootLayout = new RelativeLayout(this);
        LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(lp);

        // 内层布局，包含了视图布局
        contentLayout = new LinearLayout(this);
        lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(lp);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        view.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 将内容视图加入布局内
        contentLayout.addView(view);

        // 将内层布局加到根布局内
        rootLayout.addView(contentLayout);
        super.setContentView(rootLayout);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(layoutInflater.inflate(layoutResID, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
