/*
 * Declares the callback that receives the real index of a tapped ad image.
 */
package com.pellelin.app.widget;

/**
 * Ad点击监听器
 */
public interface OnAdItemClickListener {
    /**
     * AdClickListener passes a position already reduced modulo the image count.
     */
    public void onItemClick(int position);
}
