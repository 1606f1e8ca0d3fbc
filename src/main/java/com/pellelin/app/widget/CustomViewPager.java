/*
 * A ViewPager whose content scrolling can be switched off: scrollTo does nothing while canScroll
 * is false.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自定义Viewpage，通过canScroll来控制实现禁止滑动
 *
 */
public class CustomViewPager extends ViewPager {

    private boolean canScroll = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    /**
     * Sets the same flag as setCanScroll.
     */
    public void setScanScroll(boolean isCanScroll) {
        canScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        // While disabled, swipes and page changes leave the visible content where it is.
        if (canScroll) {
            super.scrollTo(x, y);
        }
    }
    
    public void setCanScroll(boolean flag) {
        canScroll = flag;
    }
}
