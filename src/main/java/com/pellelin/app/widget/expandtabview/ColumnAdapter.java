/*
 * List adapter for the first-level filter column headings, which tracks one chosen row for each of
 * six columns. Taps go through ColumnItemClickListener, which records the row in selections.
 * setSelectedItem then stores that row's text for the current column and rebuilds title by joining
 * all six column texts in order. getView colors the row chosen for selectedColumn orange and every
 * other row gray.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.util.LogUtil;

import java.util.List;

/**
 * 左边一级筛选标题的适配器
 */
public final class ColumnAdapter extends ArrayAdapter<String> {

	private List<String> items;
	private Context context;
	/** String title: 由6个数组项组成 */
	String title;
	/** 选中的行, -1:未选择 */
	int selectedIndex = -1;
	/** 各列选中的文字 */
	private String[] columnValues = { "", "", "", "", "", "" };
	/**
	 * 每列选中的行：{列, 行}，行为-1表示该列没有选择
	 */
	public int[][] selections = { { 0, -1 }, { 1, -1 }, { 2, -1 },
			{ 3, -1 }, { 4, -1 }, { 5, -1 } };
	/** 记录当前选择的第一级栏目*/
	public int selectedColumn;
	/** 文字大小(sp) */
	private float textSize;
	private View.OnClickListener clickListener;
	OnColumnSelectedListener listener;

	public ColumnAdapter(Context context, List<String> objects) {
		super(context, R.string.no_data, objects);
		this.context = context;
		this.items = objects;
		this.clickListener = new com.pellelin.app.widget.expandtabview.ColumnItemClickListener(this);
	}

	public final void setSelectedItem(final int position) {
		if (items != null && position < items.size()) {
			if (!items.get(position).equals("不限")) {
				// selectedColumn must be 0 to 5, because columnValues and selections each have six
				// entries. Picking "不限" blanks the column so it adds nothing to title: with
				// columns 0 and 2 holding "A" and "B" and the rest blank, title becomes "AB".
				columnValues[selectedColumn] = items.get(position);
			} else {
				columnValues[selectedColumn] = "";
			}
			title = columnValues[0] + columnValues[1] + columnValues[2]
					+ columnValues[3] + columnValues[4] + columnValues[5];
			LogUtil.info("TB", "title is : " + title);
			notifyDataSetChanged();
		}
	}

	public final void useLargeText() {
		textSize = 14.0F;
	}

	@Override
	public final View getView(final int pos, final View view, final ViewGroup parent) {
		TextView textView;
		if (view == null) {
			textView = (TextView) LayoutInflater.from(context).inflate(
					R.layout.choose_item, parent, false);
		} else {
			textView = (TextView) view;
		}

		// The row position is stored as the tag so the shared click listener can tell which row
		// was tapped.
		textView.setTag(pos);
		String str = "";
		if (items != null && pos < items.size()) {
			str = items.get(pos);
		}
		textView.setText(str);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setPadding(0, 0, 0, 0);
		if (pos == selections[selectedColumn][1]) {
			textView.setTextColor(context.getResources().getColor(
					R.color.theme_orange));
		} else {
			textView.setTextColor(context.getResources()
					.getColor(R.color.theme_gray));
		}
		textView.setOnClickListener(clickListener);
		return textView;
	}

	public final void setOnColumnSelectedListener(
			final OnColumnSelectedListener onColumnSelectedListener) {
		listener = onColumnSelectedListener;
	}

}
