package com.pellelin.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.pellelin.app.util.AppUtil;

/** 触屏时的逻辑处理。*/
final class HideKeyboardTouchListener implements View.OnTouchListener {
    /** 父类实例。 */
    private final IdentificationActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    HideKeyboardTouchListener(final IdentificationActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 隐藏键盘。
     * @param view View对象。
     * @param event 滑动事件。
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the touched view still handles the event
        // after the keyboard is hidden.
        AppUtil.hideKeyboard(view);
        return false;
    }
}
