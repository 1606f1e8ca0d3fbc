/*
 * Makes the activity window translucent when a swipe finishes, and opaque again when the swipe
 * reports state 0 at zero percent.
 */
package com.selrelio.ui.swipeback;

final class SwipeBackListener
  implements SwipeListener
{
  final SwipeBackHelper helper;
  
  SwipeBackListener(SwipeBackHelper helper)
  {
    this.helper = helper;
  }
  
  @Override
  public final void onFinished()
  {
    this.helper.makeActivityTranslucent();
  }
  
  @Override
  public final void onScrolled(int state, float percent)
  {
    if ((state == 0) && (percent == 0.0F)) {
      this.helper.makeActivityOpaque();
    }
  }
}
