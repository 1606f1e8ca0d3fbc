package com.pellelin.app.scaleimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * 可缩放、拖动的大图: the picture fits the view; a pinch zooms it (1x to 3x) around the fingers,
 * a drag pans it while zoomed and a fling lets it glide.
 */
public class ScaleView extends ImageView implements TransformListener {

	private static final float MAX_SCALE = 3.0f;

	private final TouchDetector detector;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final OverScroller scroller;
	private int lastFlingX;
	private int lastFlingY;

	public ScaleView(Context context) {
		this(context, null);
	}

	public ScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setScaleType(ScaleType.MATRIX);
		detector = new ScaleDetector(context);
		detector.setTransformListener(this);
		scroller = new OverScroller(context);
	}

	/**
	 * 还原为初始大小
	 */
	public void reset() {
		scroller.forceFinished(true);
		zoomMatrix.reset();
		applyMatrix();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitBase();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitBase();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scroller.forceFinished(true);
		}
		detector.onTouchEvent(event);
		// While zoomed the pager must not take the drag away from the picture.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || detector.isInProgress());
		}
		return true;
	}

	@Override
	public void scale(float scale, float focusX, float focusY) {
		float current = getScale();
		float target = Math.max(1.0f, Math.min(MAX_SCALE, current * scale));
		float factor = target / current;
		zoomMatrix.postScale(factor, factor, focusX, focusY);
		applyMatrix();
	}

	@Override
	public void pan(float dx, float dy) {
		zoomMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	@Override
	public void fling(float startX, float startY, float velocityX, float velocityY) {
		lastFlingX = 0;
		lastFlingY = 0;
		// The detector passes the velocity negated; the picture moves with the finger.
		scroller.fling(0, 0, (int) -velocityX, (int) -velocityY, -getWidth() * 4, getWidth() * 4,
				-getHeight() * 4, getHeight() * 4);
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			zoomMatrix.postTranslate(x - lastFlingX, y - lastFlingY);
			lastFlingX = x;
			lastFlingY = y;
			applyMatrix();
			postInvalidateOnAnimation();
		}
	}

	private float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Centers the picture and fits it inside the view. */
	private void fitBase() {
		// Called from the ImageView constructor too, before the fields are set.
		if (baseMatrix == null) {
			return;
		}
		Drawable d = getDrawable();
		int width = getWidth();
		int height = getHeight();
		baseMatrix.reset();
		if (d != null && width > 0 && height > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	/** Keeps the zoomed picture covering the view where it can, then shows it. */
	private void applyMatrix() {
		Drawable d = getDrawable();
		if (d != null) {
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(zoomMatrix);
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			float dx = 0;
			float dy = 0;
			int width = getWidth();
			int height = getHeight();
			if (rect.width() <= width) {
				dx = (width - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < width) {
				dx = width - rect.right;
			}
			if (rect.height() <= height) {
				dy = (height - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < height) {
				dy = height - rect.bottom;
			}
			zoomMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(drawMatrix);
	}
}
