/*
 * Base activity that adds swipe-back through a SwipeBackHelper and exposes the shared ImageLoader.
 * The helper is created in onCreate and attached in onPostCreate.
 */
package com.selrelio.ui.swipeback;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.nostra13.universalimageloader.core.ImageLoader;

public class SwipeBackActivity
  extends FragmentActivity
{
  protected ImageLoader imageLoader = ImageLoader.getInstance();
  private SwipeBackHelper swipeBackHelper;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Window features must be requested before any content is added, so this runs first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    this.swipeBackHelper = new SwipeBackHelper(this);
    this.swipeBackHelper.init();
  }
  
  @Override
  protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
    this.swipeBackHelper.postCreate();
  }
  
  public final void disableSwipeBack()
  {
    this.swipeBackHelper.getSwipeBackLayout().setEnableGesture(false);
  }
  
  @Override
  public View findViewById(int id)
  {
    View view = super.findViewById(id);
    // swipeBackHelper is null until onCreate sets it, so lookups made earlier skip the swipe
    // layout fallback.
    if ((view == null) && (this.swipeBackHelper != null)) {
      return this.swipeBackHelper.findSwipeViewById(id);
    }
    return view;
  }
}
