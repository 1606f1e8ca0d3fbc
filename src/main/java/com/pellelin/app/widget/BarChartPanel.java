package com.pellelin.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 柱状图演示面板:标题在上,四个季度的销量柱在下,柱高按最大值等比缩放
 */
public class BarChartPanel extends View {

	/** 演示数据:各季度名称与销量 */
	private final String[] labels = {"Q1", "Q2", "Q3", "Q4"};
	private final int[] values = {120, 180, 150, 210};

	private final String title;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BarChartPanel(Context context, String title) {
		super(context);
		this.title = title;
		setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		int width = getWidth();
		int height = getHeight();
		float textSize = 16 * density;
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.BLACK);
		canvas.drawText(title, width / 2f, textSize * 2, paint);

		int max = 1;
		for (int v : values) {
			max = Math.max(max, v);
		}
		float top = textSize * 4;
		float bottom = height - textSize * 2;
		float slot = width / (float) values.length;
		for (int i = 0; i < values.length; i++) {
			float barHeight = (bottom - top) * values[i] / max;
			float left = slot * i + slot / 4;
			float right = slot * (i + 1) - slot / 4;
			paint.setColor(Color.rgb(0x33, 0x99, 0xCC));
			canvas.drawRect(left, bottom - barHeight, right, bottom, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText(String.valueOf(values[i]), (left + right) / 2, bottom - barHeight - textSize / 2, paint);
			canvas.drawText(labels[i], (left + right) / 2, bottom + textSize * 1.5f, paint);
		}
	}
}
