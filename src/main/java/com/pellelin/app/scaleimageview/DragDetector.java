/*
 * Turns a single-pointer touch stream into pan and fling calls on the inherited listener. A down
 * event records the start point and opens a VelocityTracker. Moves count as a drag only once the
 * finger has travelled the touch slop; after that, each move reports the delta since the last
 * point. An up after a drag reports a fling if either axis speed reaches the system minimum.
 * Subclasses override the coordinate getters to follow a chosen pointer.
 */
package com.pellelin.app.scaleimageview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class DragDetector extends TouchDetector {

	/**
	 * Set once movement passes the slop within the current gesture, and reset on every down.
	 */
	private boolean dragging;
	private VelocityTracker velocityTracker;
	final float minFlingVelocity;
	final float touchSlop;
	float lastX;
	float lastY;
	
	public DragDetector(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	float getEventX(MotionEvent event) {
		return event.getX();
	}

	float getEventY(MotionEvent event) {
		return event.getY();
	}

	@Override
	public boolean isInProgress() {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Obtained per gesture and recycled on up or cancel, so it only exists between down
			// and up.
			velocityTracker = VelocityTracker.obtain();
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
			}
			lastX = getEventX(event);
			lastY = getEventY(event);
			dragging = false;
			break;
		case MotionEvent.ACTION_UP:
			if (dragging && velocityTracker != null) {
				lastX = getEventX(event);
				lastY = getEventY(event);
				velocityTracker.addMovement(event);
				// Units of 1000 give pixels per second, the same units as minFlingVelocity.
				velocityTracker.computeCurrentVelocity(1000);
				float velocityX = velocityTracker.getXVelocity();
				float velocityY = velocityTracker.getYVelocity();
				if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) >= this.minFlingVelocity) {
					this.listener.fling(this.lastX, this.lastY, -velocityX, -velocityY);
				}
			}
			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float x = getEventX(event);
			float y = getEventY(event);
			float dx = x - this.lastX;
			float dy = y - this.lastY;
			if (!this.dragging) {
				// Example: dx=3 and dy=4 give a distance of 5, which with a slop of 8 reports
				// nothing and leaves lastX/lastY at the down point, so the first pan after
				// crossing carries the whole distance so far.
				float distanceSquared = dx * dx + dy * dy;
				double distance = Math.sqrt(distanceSquared);
				float slop = this.touchSlop;
				if (distance >= slop) {
					this.dragging = true;
				}
			}
			if (this.dragging) {
				this.listener.pan(dx, dy);
				this.lastX = x;
				this.lastY = y;
				if (this.velocityTracker != null) {
					this.velocityTracker.addMovement(event);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (this.velocityTracker != null) {
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			break;
		}
		return true;
	}
}
