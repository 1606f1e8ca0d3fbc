/*
 * Draws the scanning overlay over a camera preview: a darkened mask outside the framing rectangle
 * supplied by CameraManager, marks on the four corners, a scan-line bitmap moving down the frame,
 * and candidate points added through addPossibleResultPoint. While no result bitmap is set, onDraw
 * schedules its own next redraw of the frame area after 100 ms, which drives the animation. Points
 * added between two draws are shown large in the next frame, small in the one after, and then
 * dropped.
 */
package com.pellelin.app.ercode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.pellelin.app.R;

import java.util.Collection;
import java.util.HashSet;

/**
 * 自定义二维码扫描View
 * 
 */
public final class ErcodeScanView extends View {

	private static final int[] SCAN_ALPHAS = { 0, 64, 128, 192, 255, 192, 128,
			64 };

	/**
	 * Top of the scan line in view coordinates, set to frame.top on the first draw that has a
	 * framing rectangle and moved 15 pixels on each later draw.
	 */
	private int scanY;
	private int frameBottom;
	private int scanLineWidth, scanLineHeight;
	private boolean initialized;
	private Bitmap resultBitmap, scanLineBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int pointColor;
	private final Paint paint = new Paint();
	private Rect scanLineRect;
	private Rect scanLineSource;

	// This constructor is used when the class is built from an XML resource.
	public ErcodeScanView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Initialize these once for performance rather than calling them every time in onDraw().
		Resources resources = getResources();
		scanLineBitmap = BitmapFactory.decodeResource(resources,
				R.drawable.qrcode_scan_line);
		scanLineWidth = scanLineBitmap.getWidth();
		scanLineHeight = scanLineBitmap.getHeight();
		// The whole scan-line bitmap is the source rectangle, so it is stretched to the frame's
		// width when drawn.
		scanLineSource = new Rect(0, 0, scanLineWidth, scanLineHeight);

		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		pointColor = resources.getColor(R.color.possible_result_points);
		possibleResultPoints = new HashSet<ResultPoint>(5);
	}
	
	/**
	 * Points gathered since the last draw; onDraw swaps in a fresh set, so points added while it
	 * draws go to the next frame.
	 */
	private Collection<ResultPoint> possibleResultPoints;
	/**
	 * Points drawn in the previous frame, redrawn at half alpha with a smaller radius; null when
	 * that frame had none.
	 */
	private Collection<ResultPoint> lastPoints;
	
	public void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get().getFramingRect();
		// Nothing is drawn, and no redraw is scheduled, until the camera has a framing rectangle.
		if (frame == null) {
			return;
		}
		if (!initialized) {
			initialized = true;
			scanY = frame.top;
			frameBottom = frame.bottom;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		canvas.drawRect(0, 0, width, frame.top, paint);
		// The +1 on right and bottom treats the frame's right and bottom edges as inclusive, so
		// the mask stops just outside them.
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(255);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {

			// Move the scan line down the frame, wrapping back to the top
			scanY += 15;
			// Example: with frame.top 100 and frame.bottom 400 the line steps 115, 130, up to 385,
			// then reaches 400 and wraps back to 100.
			if (scanY >= frame.bottom) {
				scanY = frame.top;
			}
			scanLineRect = new Rect(frame.left, scanY, frame.right, scanY
					+ scanLineHeight);
			
			canvas.drawBitmap(scanLineBitmap, scanLineSource, scanLineRect, null);

			// 使用自定义的形状区别四个角
			paint.setColor(frameColor);
			// Each corner is two bars, 10 pixels thick and 50 long, one vertical and one
			// horizontal.
			canvas.drawRect(frame.left, frame.top, frame.left + 10,
					frame.top + 50, paint);
			canvas.drawRect(frame.left, frame.top, frame.left + 50,
					frame.top + 10, paint);
			canvas.drawRect(frame.right - 10, frame.top, frame.right + 1,
					frame.top + 50, paint);
			canvas.drawRect(frame.right - 50, frame.top, frame.right,
					frame.top + 10, paint);
			canvas.drawRect(frame.left, frame.bottom - 49, frame.left + 10,
					frame.bottom + 1, paint);
			canvas.drawRect(frame.left, frame.bottom - 10, frame.left + 50,
					frame.bottom + 1, paint);
			canvas.drawRect(frame.right - 10, frame.bottom - 49,
					frame.right + 1, frame.bottom + 1, paint);
			canvas.drawRect(frame.right - 50, frame.bottom - 10,
					frame.right, frame.bottom + 1, paint);

			Collection<ResultPoint> currentPossible = possibleResultPoints;
			Collection<ResultPoint> currentLast = lastPoints;
			if (currentPossible.isEmpty()) {
				lastPoints = null;
			} else {
				possibleResultPoints = new HashSet<ResultPoint>(5);
				lastPoints = currentPossible;
				paint.setAlpha(255);
				paint.setColor(pointColor);
				for (ResultPoint point : currentPossible) {
					// Point coordinates are offset by the frame's top-left corner, so they are
					// taken as relative to the framing rectangle.
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(127);
				paint.setColor(pointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 3.0f, paint);
				}
			}
			// Request another update at the animation interval, but only repaint the framing rect,
			// not the entire viewfinder mask.
			postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	public void clearResult() {
		resultBitmap = null;
		invalidate();
	}
}
