/*
 * Makes the drag logic follow one finger when several are down. Before delegating, each event
 * updates the active pointer id and turns it into an index, which the overridden getters then
 * read.
 */
package com.pellelin.app.scaleimageview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

@TargetApi(Build.VERSION_CODES.ECLAIR)	//2.0
class MultiTouchDetector extends DragDetector {

	private int activePointerId;
	private int activePointerIndex;

	public MultiTouchDetector(Context context) {
		super(context);
		activePointerId = MotionEvent.INVALID_POINTER_ID;
		activePointerIndex = 0;
	}

	@Override
	final float getEventX(MotionEvent event) {
		float x;
		try {
			// If this read throws, for example when findPointerIndex returned -1 because the id is
			// absent, the primary pointer is used instead.
			x = event.getX(activePointerIndex);
		} catch (Exception exception) {
			x = event.getX();
		}
		return x;
	}

	@Override
	final float getEventY(MotionEvent event) {
		float y;
		try {
			y = event.getY(activePointerIndex);
		} catch (Exception exception) {
			y = event.getY();
		}
		return y;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int i;
		int j;
		// Masking with 0xff drops the pointer index that ACTION_POINTER_* actions carry in the
		// second byte.
		i = event.getAction() & 0xff;
		switch (i) {
		default:
			break;

		case MotionEvent.ACTION_DOWN:
			activePointerId = event.getPointerId(0);
			break;

		case MotionEvent.ACTION_POINTER_UP:
			j = (event.getAction() & 0xff00) >> 8;
			if (event.getPointerId(j) != this.activePointerId) {
				break;
			}
			// When the tracked finger lifts, the other of the first two pointers takes over, and
			// lastX/lastY jump to it so the next move gives no large delta. Example: index 0
			// lifts, so index 1 becomes active.
			if (j == 0) {
				j = 1;
			} else {
				j = 0;
			}
			this.activePointerId = event.getPointerId(j);
			this.lastX = event.getX(j);
			this.lastY = event.getY(j);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.activePointerId = -1;
			break;
		}
		i = this.activePointerId;
		// With no active pointer, id 0 is looked up.
		if (i == MotionEvent.INVALID_POINTER_ID) {
			i = 0;
		}
		j = event.findPointerIndex(i);
		this.activePointerIndex = j;
		return super.onTouchEvent(event);
	}
}
