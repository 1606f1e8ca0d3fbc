/*
 * Adds pinch zoom on top of multi-touch dragging. Every event goes first to the platform
 * ScaleGestureDetector, whose callbacks reach the shared listener through ScaleListener, and then
 * to the drag logic.
 */
package com.pellelin.app.scaleimageview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)	//2.2
final class ScaleDetector extends MultiTouchDetector {

	final private ScaleGestureDetector scaleDetector;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * detector is built from it.
	 */
	private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this); 

	public ScaleDetector(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	@Override
	public final boolean isInProgress() {
		return scaleDetector.isInProgress();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
