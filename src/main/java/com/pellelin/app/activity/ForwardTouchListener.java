/*
 * Hands every touch on the attached view to the activity's licence prefix field.
 */
package com.pellelin.app.activity;

import android.view.MotionEvent;
import android.view.View;

/** 将触摸事件转交给车牌前缀输入框。*/
final class ForwardTouchListener implements View.OnTouchListener {
    /** 父类实例。 */
    private final IllegalActivity activity;

    /** 构造函数。 */
    ForwardTouchListener(final IllegalActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 把触摸事件交给车牌前缀输入框处理。
     * @param view View对象。
     * @param event 滑动事件。
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // The field's own return value is passed back, so the touch counts as consumed only when
        // the field consumes it.
        return this.activity.licensePrefixText.onTouchEvent(event);
    }
}
