package com.pellelin.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击在开/关之间切换，重绘滑块并通知 CheckedListener。
 */
public class ToggleButton extends View {

	/** 当前是否为开 */
	boolean toggleOn;

	private CheckedListener listener;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF rect = new RectF();

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setOnClickListener(new ToggleClickListener(this));
	}

	public void setOnToggleChanged(CheckedListener listener) {
		this.listener = listener;
	}

	/** 从 current 状态切换到相反状态 */
	void toggle(boolean current) {
		toggleOn = !current;
		invalidate();
		if (listener != null) {
			listener.onCheckedChange(toggleOn);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		float radius = h / 2f;
		paint.setColor(toggleOn ? Color.rgb(0xFF, 0x7F, 0x00) : Color.rgb(0xCC, 0xCC, 0xCC));
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setColor(Color.WHITE);
		float cx = toggleOn ? w - radius : radius;
		canvas.drawCircle(cx, radius, radius - 2, paint);
	}
}
