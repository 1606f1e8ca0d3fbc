package com.pellelin.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;

/**
 * 首页五宫格主题入口：一行五个主题，点击打开对应的主题车源列表。
 */
public class GridFiveView extends LinearLayout {

	Context context;

	/** 最近一次点击的主题名称 */
	String titleName;

	public GridFiveView(Context context) {
		super(context);
		this.context = context;
		setOrientation(HORIZONTAL);
		addTile(R.string.theme_personal_car, new GridFiveClickListener(this));
		addTile(R.string.theme_classic_suv, new GridFiveSecondClickListener(this));
		addTile(R.string.theme_high_end, new ThemeHighEndClickListener(this));
		addTile(R.string.theme_nearly_new, new ThemeNineNewClickListener(this));
		addTile(R.string.theme_economy, new ThemeEconomyClickListener(this));
	}

	private void addTile(int textId, View.OnClickListener listener) {
		TextView tile = new TextView(context);
		tile.setText(textId);
		tile.setGravity(Gravity.CENTER);
		tile.setTextColor(getResources().getColor(R.color.text_color_3));
		tile.setBackgroundResource(R.drawable.theme_tile_bg);
		int height = (int) (getResources().getDisplayMetrics().density * 64);
		LayoutParams params = new LayoutParams(0, height, 1);
		tile.setLayoutParams(params);
		tile.setOnClickListener(listener);
		addView(tile);
	}
}
