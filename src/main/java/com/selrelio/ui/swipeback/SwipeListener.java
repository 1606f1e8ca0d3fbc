/*
 * Callback for swipe gestures, reporting completion and each scroll's state and percent.
 */
package com.selrelio.ui.swipeback;

public abstract interface SwipeListener
{
  public abstract void onFinished();
  
  public abstract void onScrolled(int state, float percent);
}
