/*
 * Declares a callback that receives the newly current index.
 */
package com.pellelin.app.widget;

public interface ItemSelectedListener {
    public void onIndexChanged(int currentIndex);
}
