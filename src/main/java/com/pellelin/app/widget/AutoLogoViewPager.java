/*
 * A ViewPager that keeps a mostly horizontal drag from being taken over by its parent.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoLogoViewPager extends ViewPager {
	private float touchDownX, touchDownY;

	/**
	 * 水平方向滑动时，禁止父View拦截touch事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// It records the down point and, on each move with more horizontal than vertical
			// travel, asks the parent not to intercept, then dispatches normally.
			if (Math.abs(event.getX() - touchDownX) > Math.abs(event.getY() - touchDownY)) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	public AutoLogoViewPager(Context context) {
		super(context);
	}

	public AutoLogoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
