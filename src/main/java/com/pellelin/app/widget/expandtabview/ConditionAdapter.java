/*
 * List adapter for second-level filter options, backed either by a List (first constructor) or by
 * a String array (the other two). It keeps one selected position and its text. getView colors the
 * row whose text equals the selected text and, in checkable mode, shows a check image on the
 * selected position. Row taps reach ConditionItemClickListener through the ViewHolder and position
 * tags set in getView.
 */
package com.pellelin.app.widget.expandtabview;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.R;

import java.util.List;

/**
 * 下方第二级筛选内容的适配器
 */
public final class ConditionAdapter extends ArrayAdapter<String> {

	int selectedPosition = -1;// 选中位置
	private Context context;
	private List<String> list;
	private String[] stringArray;
	private View.OnClickListener clickListener;
	private String selectedText = "";
	OnItemSelectedListener itemSelectedListener;
	private float textSize;
	private boolean grayMode;
	private boolean checkable = false;

	public ConditionAdapter(Context context, List<String> objects) {
		super(context, R.string.no_data, objects);
		this.context = context;
		this.list = objects;
		this.clickListener = new com.pellelin.app.widget.expandtabview.ConditionItemClickListener(this);
	}

	public ConditionAdapter(Context context, String[] objects) {
		super(context, R.string.no_data, objects);
		this.context = context;
		this.stringArray = objects;
		this.clickListener = new com.pellelin.app.widget.expandtabview.ConditionItemClickListener(this);
	}

	/**
	 * The useCheck value is ignored. Passing any byte just selects this constructor, which turns
	 * on the check image.
	 */
	public ConditionAdapter(Context context, String[] objects, byte useCheck) {
		super(context, R.string.no_data, objects);
		this.context = context;
		this.stringArray = objects;
		checkable = true;
		this.clickListener = new com.pellelin.app.widget.expandtabview.ConditionItemClickListener(this);
	}

	/**
	 * Updates and redraws only when position is inside whichever backing store is set; an
	 * out-of-range position changes nothing.
	 */
	public final void onItemSelected(final int position) {
		if (list != null && position < list.size()) {
			selectedPosition = position;
			selectedText = list.get(position);
			notifyDataSetChanged();
		} else if (stringArray != null && position < stringArray.length) {
			selectedPosition = position;
			selectedText = stringArray[position];
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike onItemSelected, this sets selectedPosition even when position is out of range. It
	 * does not call notifyDataSetChanged, so the change shows only at the next getView.
	 */
	public final void setSelectedPositionSilently(final int position) {
		selectedPosition = position;
		if (list != null && position < list.size()) {
			selectedText = list.get(position);
		} else if (stringArray != null && position < stringArray.length) {
			selectedText = stringArray[position];
		}
	}

	public final void setTextSize(final float size) {
		textSize = size;
	}

	@Override
	public final View getView(final int pos, final View view, final ViewGroup parent) {
		ViewHolder holder;
		View convertView = view;
		if (convertView == null) {
			convertView = (RelativeLayout) ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.car_condition_choose_item, null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.text);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			// The holder is the convertView tag, which ConditionItemClickListener reads on a tap.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 复用的视图也要记录当前位置
		holder.textView.setTag(pos);

		String str = "";
		if (list != null) {
			if (pos < list.size()) {
				str = list.get(pos);
			}
		} else if (stringArray != null && pos < stringArray.length) {
			str = stringArray[pos];
		}
		// Any option containing "不限" is displayed as just "不限", but the selection match below
		// still compares the full text.
		if (str.contains("不限")) {
			holder.textView.setText("不限");
		} else {
			holder.textView.setText(str);
		}
		holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		// In checkable mode the image is hidden with INVISIBLE so it keeps its space; otherwise
		// GONE removes it from the layout.
		if (checkable) {
			if (selectedPosition == pos) {
				holder.imageView.setVisibility(View.VISIBLE);
			} else {
				holder.imageView.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		// Highlighting goes by text, so if two rows share the selected text, both turn orange.
		if (selectedText != null && selectedText.equals(str)) {
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.theme_orange));
			if (grayMode) {
				holder.textView.setPadding(0, 0, 0, 0);
			}
		} else if (grayMode) {
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.theme_gray));
			holder.textView.setPadding(0, 0, 0, 0);
		} else {
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.text_color_6));
		}
		// The listener is set on the whole row, whose tag is the holder.
		convertView.setOnClickListener(clickListener);
		return convertView;
	}

	public final void setOnItemSelectedListener(
			final OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

}
