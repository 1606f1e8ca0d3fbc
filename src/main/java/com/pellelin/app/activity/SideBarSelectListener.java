/*
 * Scrolls the province list to the section a side-bar touch points at, using the positions
 * CityListHandler recorded in sectionPositions.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.OnTouchingLetterChangedListener;

/** 侧边栏选中时的逻辑处理。*/
final class SideBarSelectListener implements OnTouchingLetterChangedListener {
    /** 父类实例。 */
    private final IllegalCityActivity activity;

    /** 构造函数。 */
    SideBarSelectListener(
    final IllegalCityActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 侧边栏选中时的逻辑处理。
     * @param letter 选中的侧边栏索引标志。
     */
    @Override
    public final void onTouchingLetterChanged(final String letter) {
        int index    = 0;
        // The "#" key and the three-space key use their stored position unchanged.
        if (letter.equals("#")) {
            index    = this.activity.sectionPositions.get("#");
        } else if (letter.equals("   ")) {
            index    = this.activity.sectionPositions.get("   ");
        } else {
            // Other letters are looked up by their first character and moved back by 3 rows; with
            // B stored at 4, the list scrolls to row 1.
            final int   value    =
            this.activity.sectionPositions.get(
            letter.charAt(0) + "");
            index    = value - 3;
        }
        if (index != -1) {
            this.activity.provinceList
            .setSelection(index);
        }
    }
}
