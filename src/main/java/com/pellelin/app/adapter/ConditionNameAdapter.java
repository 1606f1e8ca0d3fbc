/*
 * Lists filter conditions as name and value pairs. A value equal to the unlimited string resource
 * is shown in grey text_color_9, and any other value in orange. A null list gives zero rows, and
 * rows are recycled through a ConditionViewHolder stored as the view tag.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.CarConditionsBean;

import java.util.ArrayList;

public final class ConditionNameAdapter extends BaseAdapter {

	private ArrayList<CarConditionsBean> conditions = null;
	private Context context;
	private Resources resources;

	public ConditionNameAdapter(Context context, ArrayList<CarConditionsBean> typeConditions) {

		this.conditions = typeConditions;
		this.context = context;

		this.resources = this.context.getResources();
	}

	@Override
	public int getCount() {
		return conditions != null ? conditions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return conditions != null ? conditions.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConditionViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_car_conditions, null);
			viewHolder = new ConditionViewHolder(this);
			viewHolder.name = (TextView) convertView.findViewById(R.id.conditions_item_key);
			viewHolder.value = (TextView) convertView.findViewById(R.id.conditions_item_selected);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConditionViewHolder) convertView.getTag();
		}

		if (conditions != null) {
			String key = conditions.get(position).getConditionName();
			String value = conditions.get(position).getConditionValue();
			viewHolder.name.setText(key);
			viewHolder.value.setText(value);
			// Compared with the localized resource text, so only an exact match counts as
			// unlimited; a null value falls through to orange.
			if (value != null && value.equals(resources
					.getString(R.string.unlimited))) {
				viewHolder.value.setTextColor(resources.getColor(R.color.text_color_9));

			} else {
				viewHolder.value.setTextColor(resources.getColor(R.color.theme_orange));
			}
		}
		return convertView;
	}

}
