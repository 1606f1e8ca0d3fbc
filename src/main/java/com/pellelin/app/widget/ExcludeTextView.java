/*
 * Draws a diagonal line across a text view, from its bottom-left corner to its top-right corner,
 * in a fixed RGB colour. The line is drawn before the normal text drawing, so the text is painted
 * over it.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带斜线的TextView
 */
public class ExcludeTextView extends TextView {
	private Paint paint;
	
	public ExcludeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
	}

	public ExcludeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
	}

	public ExcludeTextView(Context context) {
		super(context);
		paint = new Paint();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.rgb(33, 65, 98));
		// The typeface affects only text, so for drawLine only the colour and anti-aliasing
		// matter.
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setAntiAlias(true); // 抗锯齿
		canvas.drawLine(0, getHeight(), getWidth(), 0, paint);
		super.onDraw(canvas);
	}
	
}
