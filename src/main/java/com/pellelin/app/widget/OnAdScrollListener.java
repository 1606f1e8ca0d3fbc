/*
 * Declares a callback that receives a page position for ad scrolling.
 */
package com.pellelin.app.widget;

public interface OnAdScrollListener {
    public void onPageScrolled(int position);
}
