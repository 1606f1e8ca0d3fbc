/*
 * Scrolls the brand list of BuyCarbyBrandActivityOptimize to the row stored in
 * activity.letterPositions for the touched index entry.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.OnTouchingLetterChangedListener;

/**
 * 字母索引选择监听实现
 * <p>
 * 处理字母索引栏的选择事件，跳转到对应位置
 */
final class LetterIndexHandler implements OnTouchingLetterChangedListener {

    private final BuyCarbyBrandActivityOptimize activity;

    LetterIndexHandler(BuyCarbyBrandActivityOptimize activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouchingLetterChanged(String letter) {
        int pos;
        if (letter.equals("热门品牌")) {
            pos = activity.letterPositions.get("热门品牌");
        } else {
            // Any other entry is looked up by its first character only; a stored position of -1
            // leaves the list unscrolled.
            pos = activity.letterPositions.get(letter.charAt(0) + "");
        }
        if (pos != -1) {
            activity.brandListView.setSelection(pos);
        }
    }
}
