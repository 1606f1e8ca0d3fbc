package com.pellelin.app.widget;

/**
 * 侧边字母栏的回调：手指滑到新的字母时调用。
 */
public interface OnTouchingLetterChangedListener {
    /** @param letter 当前触到的字母（或"热门品牌"等整项文字） */
    void onTouchingLetterChanged(String letter);
}
