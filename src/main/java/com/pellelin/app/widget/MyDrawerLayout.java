package com.pellelin.app.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 右侧抽屉布局：无参的打开/关闭作用于右侧抽屉。
 */
public class MyDrawerLayout extends DrawerLayout {

    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 打开右侧抽屉 */
    public void openDrawer() {
        openDrawer(Gravity.RIGHT);
    }

    /** 关闭所有抽屉 */
    public void closeDrawer() {
        closeDrawers();
    }

    /** 内容变化后重新布局并重绘 */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
