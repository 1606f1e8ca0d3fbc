package com.pellelin.app.scaleimageview;

import android.view.MotionEvent;

/**
 * Turns touch events into scale, pan and fling calls on its listener.
 */
abstract class TouchDetector {

	TransformListener listener;

	void setTransformListener(TransformListener listener) {
		this.listener = listener;
	}

	public abstract boolean isInProgress();

	public abstract boolean onTouchEvent(MotionEvent event);
}
