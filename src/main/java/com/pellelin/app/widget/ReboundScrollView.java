/*
 * Lets a ScrollView's single content child be dragged past either end and springs it back on
 * release. ACTION_DOWN records whether the content is at its top or bottom edge. ACTION_MOVE lays
 * the child out shifted by half the finger distance from the bounds saved in onLayout. ACTION_UP
 * restores those bounds behind a 300 ms translate animation. Every event is still passed on to
 * ScrollView afterwards.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * A ScrollView that can have rebound effect.
 *
 */
public class ReboundScrollView extends ScrollView {

    private View mContentView;
    /**
     * The content's bounds from the last layout pass; every drag offset and the rebound target are
     * measured from them.
     */
    private Rect originalRect = new Rect();
    private boolean canPullDown = false;// can pull down
    private boolean canPullUp = false;// can pull up
    /**
     * Set once the content has been displaced, so ACTION_UP animates only when there is something
     * to restore.
     */
    private boolean mCanIntercept = false;
    private float y;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is tracked; without one, dispatchTouchEvent behaves like a plain
        // ScrollView.
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mContentView != null)
            originalRect.set(mContentView.getLeft(), mContentView.getTop(),
                    mContentView.getRight(), mContentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // remember whether the content is at the top or the bottom
            canPullDown = getScrollY() == 0
                    || mContentView.getHeight() < getHeight() + getScrollY();
            canPullUp = mContentView.getHeight() > getHeight() + getScrollY() ? false
                    : true;
            y = ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            if (mCanIntercept) {
                // if rebound ,animation
                TranslateAnimation anim = new TranslateAnimation(0, 0,
                        mContentView.getTop(), originalRect.top);
                anim.setDuration(300L);
                mContentView.startAnimation(anim);

                mContentView.layout(originalRect.left, originalRect.top,
                        originalRect.right, originalRect.bottom);
                canPullDown = false;
                canPullUp = false;
                mCanIntercept = false;
            }
            break;

        case MotionEvent.ACTION_MOVE:
            if (canPullDown || canPullUp) {
                // rebound
                int dy = (int) (ev.getY() - y);
                // move the content by half of the distance in an allowed direction
                if ((canPullDown && dy > 0) || (canPullUp && dy < 0)
                        || canPullUp && canPullDown) {
                    // Example: a 100 px drag shifts the content by 50 px.
                    dy *= 0.5f;
                    mContentView.layout(originalRect.left,
                            originalRect.top + dy, originalRect.right,
                            originalRect.bottom + dy);
                    mCanIntercept = true;
                }
            } else {
                // If the drag began mid-content, the edges are re-checked on each move, and y
                // restarts here so the rebound offset counts from the point where an edge was
                // reached.
                y = ev.getY();
                canPullDown = getScrollY() == 0
                        || mContentView.getHeight() < getHeight() + getScrollY();
                canPullUp = mContentView.getHeight() > getHeight()
                        + getScrollY() ? false : true;
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
