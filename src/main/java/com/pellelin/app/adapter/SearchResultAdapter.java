/*
 * Shows each search result as a row holding one car name, read from the "car_name" entry of a map
 * in the list given at construction. getView inflates a row only when no recycled view is passed,
 * and stores the row's text view in a SearchResultHolder tag for later reuse.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索结果显示的适配器
 * 
 */
public final class SearchResultAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> data;

	public SearchResultAdapter(Context context,
			ArrayList<HashMap<String, Object>> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public final int getCount() {
		// Unlike the vehicle adapters, this reads the list size without a null check.
		return data.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchResultHolder holder;
		if (convertView == null) {
			LinearLayout layout = null;

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflater.inflate(
					R.layout.search_result_item, null);

			holder = new SearchResultHolder();
			holder.carName = (TextView) layout.findViewById(R.id.car_name);
			layout.setTag(holder);

			convertView = layout;
		} else {
			holder = (SearchResultHolder) convertView.getTag();
		}
		// Each map needs a non-null "car_name" value. toString lets a value of any type be shown.
		holder.carName.setText(data.get(position).get("car_name").toString());
		return convertView;

	}

}
