/*
 * Sets up a swipe-back layout for one activity and switches the activity's window between
 * translucent and opaque, using hidden Activity methods found by reflection. init must run before
 * postCreate, which attaches the layout and makes the window opaque. getSwipeBackLayout and
 * findSwipeViewById give null until init has run. Reflection failures are swallowed, so these
 * calls do nothing where the methods are missing.
 */
package com.selrelio.ui.swipeback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.pellelin.app.R;

import java.lang.reflect.Method;

public final class SwipeBackHelper
{
  private Activity activity;
  private SwipeBackLayout swipeLayout;
  
  public SwipeBackHelper(Activity activity)
  {
    this.activity = activity;
  }
  
  public final View findSwipeViewById(int id)
  {
    if (this.swipeLayout != null) {
      return this.swipeLayout.findViewById(id);
    }
    return null;
  }
  
  public final SwipeBackLayout getSwipeBackLayout()
  {
    return this.swipeLayout;
  }
  
  public final void init()
  {
    // Color 0 is fully transparent. With the decor background also removed, the window draws no
    // background of its own.
    this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    this.activity.getWindow().getDecorView().setBackgroundDrawable(null);
    // The layout is inflated with a null parent, so it stays unattached until postCreate calls
    // attachToActivity.
    this.swipeLayout = ((SwipeBackLayout)LayoutInflater.from(this.activity).inflate(R.layout.swipeback_layout, null));
    this.swipeLayout.addSwipeListener(new SwipeBackListener(this));
  }
  
  public final void makeActivityOpaque()
  {
    try
    {
      Method convertMethod = Activity.class.getDeclaredMethod("convertFromTranslucent", new Class[0]);
      convertMethod.setAccessible(true);
      convertMethod.invoke(this.activity, new Object[0]);
      return;
    }
    catch (Throwable ignored)
    {
    }
  }
  
  @SuppressLint("NewApi")
  public final void makeActivityTranslucent()
  {
    try
    {
      Class[] declaredClasses = Activity.class.getDeclaredClasses();
      int length = declaredClasses.length;
      int j = 0;
      Class listenerClass = null;
      // The hidden listener type is needed to look up convertToTranslucent
      while (j < length)
      {
        Class candidate = declaredClasses[j];
        // The loop does not stop on a match, so the last matching nested class wins.
        if (candidate.getSimpleName().contains("TranslucentConversionListener")) {
          listenerClass = candidate;
        }
        j++;
      }
      // From API 21 the hidden method also takes an ActivityOptions argument. The listener and the
      // options are both passed as null.
      if (Build.VERSION.SDK_INT >= 21)
      {
        Method convertMethod = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[] { listenerClass, ActivityOptions.class });
        convertMethod.setAccessible(true);
        convertMethod.invoke(this.activity, new Object[] { null, null });
        return;
      }
      Method convertMethod = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[] { listenerClass });
      convertMethod.setAccessible(true);
      convertMethod.invoke(this.activity, new Object[] { null });
    }
    catch (Throwable ignored)
    {
    }
  }
  
  public final void postCreate()
  {
    this.swipeLayout.attachToActivity(this.activity);
    try
    {
      // The window is made opaque again right after the layout is attached.
      Method convertMethod = Activity.class.getDeclaredMethod("convertFromTranslucent", new Class[0]);
      convertMethod.setAccessible(true);
      convertMethod.invoke(this.activity, new Object[0]);
      return;
    }
    catch (Throwable ignored)
    {
    }
  }
}
