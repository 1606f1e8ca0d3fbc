package com.pellelin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 级别找车的一个级别格子：图标加级别名称，名称是布局中该格子内的 TextView。
 */
public class LevelFilterItemView extends LinearLayout {

	public LevelFilterItemView(Context context) {
		super(context);
	}

	public LevelFilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 返回显示级别名称的 TextView（第一个 TextView 子控件），没有时为 null */
	public TextView getTitleView() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof TextView) {
				return (TextView) child;
			}
		}
		return null;
	}
}
