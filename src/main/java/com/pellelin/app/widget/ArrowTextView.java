/*
 * Draws a speech-bubble background under its text: a rounded rectangle plus a triangle whose tip
 * sits at the bottom centre of the view. Size and colour come from styled attributes or from the
 * setters, each of which redraws. onDraw replaces zero arrow sizes with defaults and paints the
 * background before TextView draws the text on top.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.pellelin.app.R;

public class ArrowTextView extends TextView {
	/** 横向距离*/
	private float arrowWidth;
	/** Y轴*/
	private float arrowInHeight;
	/** 背景颜色*/
	private int bgColor;
	/** 圆角半径*/
	private float radius;
	
	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.ArrowTextView);
		// Missing attributes leave both arrow sizes at 0, which onDraw replaces, and the colour at
		// #cccccc.
		arrowWidth = ta.getDimension(0, 0);
		arrowInHeight = ta.getDimension(1, 0);
		bgColor = ta.getColor(2, Color.parseColor("#cccccc"));
	}
	
	public ArrowTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	public ArrowTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	/**
	 * Without attributes every field stays 0, so onDraw uses its defaults and draws square
	 * corners.
	 */
	public ArrowTextView(Context context) {
		super(context);
	}

	public void setArrowWidth(float arrowWidth) {
		this.arrowWidth = arrowWidth;
		invalidate();
	}

	public void setArrowInHeight(float arrowInHeight) {
		this.arrowInHeight = arrowInHeight;
		invalidate();
	}

	public void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}
	
	public void setBgColor(int bgColor){
		this.bgColor = bgColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(bgColor == 0 ? Color.parseColor("#cccccc") : bgColor);
		paint.setAntiAlias(true);
		// A zero height becomes 5 dp on the first draw and is stored in the field, so later draws
		// reuse it.
		if (arrowInHeight == 0) {
			arrowInHeight = (float) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
							.getDisplayMetrics());
		}
		// The rectangle ends arrowInHeight below the bottom padding edge, and the triangle spans
		// from there to the view's bottom: height 100, bottom padding 30 and arrow height 10 give
		// a rectangle down to 80 and an arrow 20 px tall.
		int bottom = (int) (getHeight() - getPaddingBottom() + arrowInHeight);
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), bottom),
				radius, radius, paint);

		if (arrowWidth == 0) {
			arrowWidth = (float) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
							.getDisplayMetrics());
		}
		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		float mHeight = getHeight() ;
		int width = getWidth();
		float halfWidth = width / 2;
		// The triangle's base, arrowWidth wide, is centred on the view's horizontal middle.
		float left = halfWidth - arrowWidth / 2;
		float middle = halfWidth;
		float right = halfWidth + arrowWidth / 2;
		path.moveTo(middle, mHeight);
		path.lineTo(left, bottom);
		path.lineTo(right, bottom);
		path.lineTo(middle, mHeight);
		path.close();
		canvas.drawPath(path, paint);
		// Called last so the text is painted over the background.
		super.onDraw(canvas);
	}
}
