package com.pellelin.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pingan.base.app.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Same title-plus-content wrapping as AppActivity, but with no swipe-back and no title-bar fields,
 * so the title cannot be changed afterwards.
 */
public class AppNoSwipeBackActivity extends FragmentActivity {

    /** activity的窗口是否已被分离 */
    public boolean detached = false;
    protected LayoutInflater layoutInflater;
    /**
     * Taken from the ImageLoader singleton, which HaocheApplication initializes in its onCreate.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private View titleView; // 标题视图
    private RelativeLayout rootLayout; // 根布局
    private LinearLayout contentLayout; // 内容布局

    @Override
    public void onAttachedToWindow() {
        this.detached = false;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        this.detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppManager.getAppManager().addActivity(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public void setContentView(View view) {
        // Window features must be requested before content is added. Calling this again after
        // content is set makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 生成根节点布局
        rootLayout = new RelativeLayout(this);
        LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(lp);

        // 内层布局，包含了标题布局和视图布局
        contentLayout = new LinearLayout(this);
        lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(lp);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // 添加标题布局到竖直线性布局内
        titleView = layoutInflater.inflate(R.layout.title_view, null);
        ViewGroup titleLayout = (ViewGroup) titleView
                .findViewById(R.id.title_bg_layout);
        titleLayout.setBackgroundResource(R.color.bg_title);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 标题高度为屏幕高度的7%
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The height is truncated to whole pixels. For example, 1280 px gives (int)(1280 * 0.07) =
        // 89 px.
        lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) (dm.heightPixels * 0.07));
        titleView.setLayoutParams(lp);

        // 将标题布局视图加入布局内
        contentLayout.addView(titleView);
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
        // Paired with addActivity in onCreate, and it runs before the framework teardown.
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
