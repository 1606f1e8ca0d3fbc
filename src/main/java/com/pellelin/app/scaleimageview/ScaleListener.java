/*
 * Forwards each pinch step from the platform detector to the owner's transform listener as a scale
 * factor and a focus point.
 */
package com.pellelin.app.scaleimageview;

import android.view.ScaleGestureDetector;

final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	
	final ScaleDetector owner;

	ScaleListener(ScaleDetector scaledetector) {
		owner = scaledetector;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector scalegesturedetector) {
		owner.listener.scale(scalegesturedetector.getScaleFactor(),
				scalegesturedetector.getFocusX(),
				scalegesturedetector.getFocusY());
		// Returning true marks the step as used, so the next factor is measured from this event.
		return true;

	}

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector scalegesturedetector) {
		// Returning true lets the detector go on with this pinch.
		return true;

	}

	@Override
	public final void onScaleEnd(ScaleGestureDetector scalegesturedetector) {

	}
}
