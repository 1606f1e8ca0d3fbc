/*
 * A ListView that, after normal measuring, forces its height to reach from its current top on
 * screen to the bottom of the display.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CarBrandListView extends ListView {

    public CarBrandListView(Context context) {
        super(context);
    }

    public CarBrandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarBrandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 长度为2的数组，里面是当前控件在屏幕中的位置（分别对应X和Y的位置）
        int[] location = new int[2];
        getLocationOnScreen(location);

        //屏幕的可见高度
        int heightSize = getResources().getDisplayMetrics().heightPixels - location[1];
        // A display 1920 px tall with the list's top at 300 gives a height of 1620, whatever the
        // height spec asked for.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        //强制保存自定义的的宽、高值
        setMeasuredDimension(widthSize, heightSize);
    }
}
