/*
 * Feeds a list of CarConditionsBean rows into an AdapterView. Each row shows the bean's condition
 * value, and checked beans get orange text and a visible marker image. The list can be replaced
 * with setConditions, and a null list shows as zero rows. Inflated row views carry a
 * CarConditionsViewHolder as their tag, so recycled rows are rebound without looking their
 * children up again.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.CarConditionsBean;

import java.util.ArrayList;
import java.util.List;

public final class CarConditionsAdapter extends BaseAdapter {
	
	/**
	 * Holds the caller's list by reference, so edits the caller makes to it show up the next time
	 * rows are bound.
	 */
	private List<CarConditionsBean> conditions = null;
	private Context context;
	private Resources resources;

	public CarConditionsAdapter(Context context,
			ArrayList<CarConditionsBean> typeConditions) {
		this.conditions = typeConditions;
		this.context = context;
		this.resources = this.context.getResources();
	}
	
	
	/**
	 * Only swaps the reference; no change notification is sent here, so the view redraws only when
	 * the caller asks it to.
	 */
	public void setConditions(List<CarConditionsBean> conditions) {
		this.conditions = conditions;
	}


	public List<CarConditionsBean> getConditions() {
		return conditions;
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
		CarConditionsViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_car_conditions_right, null);
			viewHolder = new CarConditionsViewHolder(this);
			viewHolder.key = (TextView) convertView.findViewById(R.id.conditions_item_key);
			viewHolder.selectedImage = (ImageView) convertView.findViewById(R.id.selected_image);
			
			convertView.setTag(viewHolder);
		} else {
			// A recycled view already carries the holder set when it was inflated, so findViewById
			// runs once per inflated row.
			viewHolder = (CarConditionsViewHolder) convertView.getTag();
		}

		if (conditions != null) {
			CarConditionsBean bean = conditions.get(position);
			String key = bean.getConditionValue();
			viewHolder.key.setText(key);
			// Both branches set the colour and the image visibility, because a recycled row may
			// still show the checked state of the row it displayed before.
			if(bean.isCheck()){
				viewHolder.key.setTextColor(resources.getColor(R.color.theme_orange));
				viewHolder.selectedImage.setVisibility(View.VISIBLE);
			}else {
				viewHolder.key.setTextColor(resources.getColor(R.color.black));
				viewHolder.selectedImage.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
