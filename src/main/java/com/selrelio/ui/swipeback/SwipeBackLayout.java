package com.selrelio.ui.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content; a drag from the left edge slides the content to the right, and
 * releasing it past a third of the width closes the activity.
 */
public class SwipeBackLayout extends FrameLayout
{
  /** Listener states: no drag, a finger dragging, the content settling after release. */
  static final int STATE_IDLE = 0;
  static final int STATE_DRAGGING = 1;
  static final int STATE_SETTLING = 2;

  private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
  private final int edgeSize;
  private final int touchSlop;
  private boolean enableGesture = true;
  private Activity activity;
  private View contentView;
  private boolean edgeTouched;
  private boolean dragging;
  private float downX;
  private float downY;

  public SwipeBackLayout(Context context)
  {
    this(context, null);
  }

  public SwipeBackLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setEnableGesture(boolean enable)
  {
    this.enableGesture = enable;
  }

  public void addSwipeListener(SwipeListener listener)
  {
    this.listeners.add(listener);
  }

  /**
   * Moves the decor view's content into this layout and puts this layout in its place.
   */
  public void attachToActivity(Activity activity)
  {
    this.activity = activity;
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    View decorChild = decor.getChildAt(0);
    decor.removeView(decorChild);
    addView(decorChild);
    this.contentView = decorChild;
    decor.addView(this);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    if (!this.enableGesture || this.contentView == null) {
      return false;
    }
    switch (event.getActionMasked())
    {
    case MotionEvent.ACTION_DOWN:
      this.downX = event.getX();
      this.downY = event.getY();
      this.edgeTouched = this.downX <= this.edgeSize;
      this.dragging = false;
      break;
    case MotionEvent.ACTION_MOVE:
      float dx = event.getX() - this.downX;
      float dy = event.getY() - this.downY;
      if (this.edgeTouched && dx > this.touchSlop && dx > Math.abs(dy)) {
        this.dragging = true;
      }
      break;
    default:
      break;
    }
    return this.dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (!this.enableGesture || this.contentView == null) {
      return super.onTouchEvent(event);
    }
    switch (event.getActionMasked())
    {
    case MotionEvent.ACTION_DOWN:
      // Only a touch on the left edge starts a swipe.
      return this.edgeTouched;
    case MotionEvent.ACTION_MOVE:
      if (this.dragging || this.edgeTouched) {
        this.dragging = true;
        float offset = Math.max(0.0F, event.getX() - this.downX);
        this.contentView.setTranslationX(offset);
        notifyScrolled(STATE_DRAGGING, offset / Math.max(1, getWidth()));
      }
      return true;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      if (this.dragging) {
        release();
      }
      this.dragging = false;
      this.edgeTouched = false;
      return true;
    default:
      return true;
    }
  }

  private void release()
  {
    int width = getWidth();
    if (this.contentView.getTranslationX() > width / 3) {
      // Past a third of the width: slide out and close the activity.
      this.contentView.animate().translationX(width).setDuration(200).withEndAction(new Runnable()
      {
        @Override
        public void run()
        {
          for (SwipeListener listener : SwipeBackLayout.this.listeners) {
            listener.onFinished();
          }
          SwipeBackLayout.this.activity.finish();
          SwipeBackLayout.this.activity.overridePendingTransition(0, 0);
        }
      }).start();
    } else {
      notifyScrolled(STATE_SETTLING, this.contentView.getTranslationX() / Math.max(1, width));
      this.contentView.animate().translationX(0.0F).setDuration(200).withEndAction(new Runnable()
      {
        @Override
        public void run()
        {
          notifyScrolled(STATE_IDLE, 0.0F);
        }
      }).start();
    }
  }

  private void notifyScrolled(int state, float percent)
  {
    for (SwipeListener listener : this.listeners) {
      listener.onScrolled(state, percent);
    }
  }
}
