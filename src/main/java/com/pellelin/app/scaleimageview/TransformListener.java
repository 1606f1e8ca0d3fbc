/*
 * Receives the zoom, pan and fling calls produced by the touch detectors.
 */
package com.pellelin.app.scaleimageview;

public interface TransformListener {

	void scale(float scale, float focusX, float focusY);

	void pan(float dx, float dy);

	void fling(float startX, float startY, float velocityX, float velocityY);

}
