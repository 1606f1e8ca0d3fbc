/*
 * Custom view that draws a remaining-time string, either as plain text or, in circle mode, as
 * hours:minutes:seconds with a colored circle behind each part. Every instance adds itself to
 * TimerService.timerViews when its paints are set up. setEndTime derives the displayed text from
 * the end time and TimerService.baseTime. The view's height comes from the text size plus padding,
 * and its width from the parent's spec.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pellelin.app.service.TimerService;

/**
 * 自定义控件，简单的时间显示
 * 
 */
public class TimerView extends View {

	/** 剩余时间初始值 */
	private long endTime = -1l;
	/** 剩余时间显示 */
	private String text;
	/** 剩余时间监听 */
	private SwipeEventListener timeOverListener;
	/** 标签 */
	private Object tag;
	/** 游标 */
	private long timer = 1l;
	/** 是否采用图层背景 */
	private boolean circleMode = false;
	/** 默认图层间距 */
	private int textPadding = 15;

	/**
	 * Draws the digits. Its text size is copied from a freshly built TextView, so the timer
	 * matches the default text size for the context.
	 */
	private Paint textPaint;

	/**
	 * Fills the circles and also draws the colon separators in circle mode, so setCircleColor
	 * recolors both.
	 */
	private Paint circlePaint;

	public TimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public TimerView(Context context) {
		super(context);
		initPaints(context);
	}

	/**
	 * Also replaces the value getTag returns, because this class overrides getTag to return its
	 * own field rather than the View tag.
	 */
	public void setTimeOverListener(SwipeEventListener listener, Object tag) {
		this.timeOverListener = listener;
		this.tag = tag;
	}

	public void setTimeOverListener(SwipeEventListener timeOverListener) {
		this.timeOverListener = timeOverListener;
	}

	public void setTimeOverTag(Object tag) {
		this.tag = tag;
	}

	private void initPaints(Context context) {
		if (TimerService.baseTime != -1L && endTime < TimerService.baseTime) {
		}
		// Both constructors call this, so every TimerView joins the shared list as soon as it is
		// built.
		TimerService.timerViews.add(this);

		this.textPaint = new Paint();
		this.circlePaint = new Paint();
		TextView tv = new TextView(context);
		float density = tv.getPaint().getTextSize();
		float textSize = density;
		this.textPaint.setTextSize(textSize);
		this.circlePaint.setTextSize(textSize);
		this.textPaint.setColor(Color.BLACK);
		this.circlePaint.setColor(Color.RED);
	}

	public final long getEndTime() {
		return endTime;
	}

	/**
	 * 设置剩余时间
	 * 
	 * @param endTime
	 */
	public void setEndTime(long endTime) {
		// 转为毫秒
		this.endTime = endTime * 1000;
		// endTime arrives in seconds and is stored in milliseconds. Text is only set once
		// TimerService.baseTime is not -1, so until then the view draws nothing. For example,
		// endTime 100 with baseTime 40000 formats a 60000 ms duration.
		setTimer(1);
		if (TimerService.baseTime != -1L && endTime < TimerService.baseTime) {
		}
		if (TimerService.baseTime != -1L) {
			setText("" + TimerService.formatDuration(this.endTime - TimerService.baseTime));
		}
	}

	public final long getTimer() {
		return timer;
	}

	public void setTimer(long timer) {
		this.timer = timer;
	}

	public final SwipeEventListener getTimeOverListener() {
		return timeOverListener;
	}

	/**
	 * Returns the tag given to setTimeOverListener or setTimeOverTag, not one set through
	 * View.setTag.
	 */
	@Override
	public Object getTag() {
		return tag;
	}

	public void setTextColor(int color) {
		this.textPaint.setColor(color);
		invalidate();
	}

	public void setCircleColor(int color) {
		this.circlePaint.setColor(color);
		invalidate();
	}

	/**
	 * Toggles circle mode without invalidating, so the change appears on the next redraw.
	 */
	public void setChanage(boolean change) {
		this.circleMode = change;
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Null or empty text draws nothing, and in circle mode, text that does not split into
		// exactly three parts on ':' also draws nothing.
		if (this.text == null || "".equals(this.text)) {

		} else if (this.circleMode) {
			String[] texts = this.text.split(":");
			if (texts.length == 3) {
				String h = texts[0];
				String m = texts[1];
				String s = texts[2];
				// Layout runs left to right with the padding x as the gap: hours start at x, and
				// each colon sits x past the part before it. Each circle's radius and center
				// height are half of the baseline plus padding. With padding 15 and text size 40,
				// textY is 47 and each radius is 31.
				float x = this.textPadding;
				float textY = this.textPaint.getTextSize() + this.textPadding / 2;

				canvas.drawCircle(x + this.textPaint.measureText(h) / 2, (textY + this.textPadding) / 2,
						(textY + this.textPadding) / 2, this.circlePaint);
				canvas.drawCircle(x * 2 + this.textPaint.measureText(h) + this.textPaint.measureText(":")
						+ x + this.textPaint.measureText(h) / 2, (textY + this.textPadding) / 2,
						(textY + this.textPadding) / 2, this.circlePaint);
				canvas.drawCircle(x * 4 + this.textPaint.measureText(h) + this.textPaint.measureText(":") * 2
						+ this.textPaint.measureText(m) + x + this.textPaint.measureText(h) / 2,
						(textY + this.textPadding) / 2, (textY + this.textPadding) / 2, this.circlePaint);

				canvas.drawText(h, x, textY, this.textPaint);
				canvas.drawText(":", x + this.textPaint.measureText(h) + x, textY, this.circlePaint);
				canvas.drawText(m, x * 3 + this.textPaint.measureText(h) + this.textPaint.measureText(":"), textY,
						this.textPaint);
				canvas.drawText(":", x * 3 + this.textPaint.measureText(h) + this.textPaint.measureText(":")
						+ this.textPaint.measureText(m) + x, textY, this.circlePaint);
				canvas.drawText(s, x * 5 + this.textPaint.measureText(h) + this.textPaint.measureText(":")
						+ this.textPaint.measureText(m) + this.textPaint.measureText(":"), textY,
						this.textPaint);

			}

		} else {
			// Plain mode draws the whole string from the left edge, on the same baseline as circle
			// mode.
			canvas.drawText(this.text, 0, this.textPaint.getTextSize() + this.textPadding / 2, this.textPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		MeasureSpec.getSize(heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height is the text size plus padding on both sides, for example 40 + 30 = 70 px,
		// whatever the height spec asks. Width takes the size from the spec unchanged.
		int height = (int) (this.textPaint.getTextSize() + this.textPadding * 2);
		setMeasuredDimension(width, height);
	}
}
