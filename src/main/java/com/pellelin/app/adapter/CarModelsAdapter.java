/*
 * Shows car models grouped by a string key as a list of header rows (type 0) and model rows (type
 * 1). buildHeaders collects the map's keys in descending string order, and buildRows then walks
 * those keys, emitting a header followed by that group's models sorted with CarModelComparator.
 * The constructor and updateData both run buildHeaders before buildRows, because the rows are
 * built from the header list.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.CarModelComparator;
import com.pellelin.app.bean.CarModelsBean;
import com.pellelin.app.bean.CarModelsListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CarModelsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private Map<String, List<CarModelsBean>> modelsByGroup;
	private ArrayList<String> headers = new ArrayList<String>();
	/**
	 * Flattened rows; each row's type selects both its layout and its view type.
	 */
	private ArrayList<CarModelsListBean> rows = new ArrayList<CarModelsListBean>();

	public CarModelsAdapter(Context context, Map<String, List<CarModelsBean>> modelsByGroup) {
		this.modelsByGroup = modelsByGroup;
		this.context = context;
		inflater = LayoutInflater.from(context);
		buildHeaders();
		buildRows();
	}

	@Override
	public final int getCount() {
		return rows.size();
	}

	@Override
	public final Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		return rows.get(position).getType();
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	// 行类型：0 年款标题，1 车型
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		ModelHolder modelHolder = null;
		HeaderHolder headerHolder = null;
		int type = rows.get(position).getType();

		if (convertView == null) {
			switch (type) {
				case 0:
					convertView = LayoutInflater.from(context).inflate(
											R.layout.car_models_head_item, null);
					headerHolder = new HeaderHolder(this);
					headerHolder.headerText = (TextView) convertView
											.findViewById(R.id.car_model_head);
					convertView.setTag(headerHolder);
					break;
				case 1: {
					convertView = LayoutInflater.from(context).inflate(
											R.layout.car_models_item, null);
					modelHolder = new ModelHolder(this);
					modelHolder.nameText = (TextView) convertView
											.findViewById(R.id.car_model_name);
					modelHolder.divider = convertView
											.findViewById(R.id.car_model_line);
					convertView.setTag(modelHolder);
					break;
				}
			}

		} else {
			switch (type) {
				case 0:
					headerHolder = (HeaderHolder) convertView.getTag();
					break;
				case 1: {
					modelHolder = (ModelHolder) convertView.getTag();
					break;
				}
			}
		}

		switch (rows.get(position).getType()) {
			case 0:
				// Header text is the group key followed by "款".
				headerHolder.headerText.setText(rows.get(position).getKey() + "款");
				break;
			case 1: {
				modelHolder.nameText.setText(rows.get(position)
											.getmCarModelBean().getTrimName());

				// needLine decides whether the divider under a model row is shown.
				if (!rows.get(position).getNeedLine()) {
					modelHolder.divider.setVisibility(View.GONE);
				} else {
					modelHolder.divider.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
		return convertView;
	}

	private void buildHeaders() {
		Iterator<Map.Entry<String, List<CarModelsBean>>> it = modelsByGroup
				.entrySet().iterator();
		headers.clear();
		// iterate through map
		while (it.hasNext()) {
			Map.Entry<String, List<CarModelsBean>> pairs = it
					.next();
			headers.add(String.valueOf(pairs.getKey()));
		}
		// Sorting then reversing gives descending string order, so "2016" comes before "2015".
		Collections.sort(headers);
		Collections.reverse(headers);
	}

	private void buildRows() {
		rows.clear();
		for (int i = 0; i < headers.size(); i++) {
			rows.add(new CarModelsListBean(null, 0,
					headers.get(i), true));

			CarModelComparator bc = new CarModelComparator();
			// Sorts the group's list inside the map in place, so the caller's lists are reordered
			// too.
			Collections.sort(modelsByGroup.get(headers.get(i)), bc);
			for (int j = 0; j < modelsByGroup.get(headers.get(i)).size(); j++) {
				// Every model row shows a divider except the last row of a group that has another
				// group after it; the very last row keeps its divider. Example: groups "2016" with
				// two models and "2015" with one give header, line, no line, header, line.
				if (modelsByGroup.get(headers.get(i)).size() - 1 == j) {
					if (headers.size() - 1 == i) {
						rows.add(new CarModelsListBean(modelsByGroup
								.get(headers.get(i)).get(j),
								1, null, true));
					} else {
						rows.add(new CarModelsListBean(modelsByGroup
								.get(headers.get(i)).get(j),
								1, null, false));
					}
				} else {
					rows.add(new CarModelsListBean(modelsByGroup
							.get(headers.get(i)).get(j),
							1, null, true));
				}
			}
		}
	}

	public final List<CarModelsListBean> updateData(
			Map<String, List<CarModelsBean>> modelsByGroup2) {
		// Replaces the map and rebuilds the rows; the adapter is not notified here, so a caller
		// must do that to refresh the list.
		modelsByGroup = modelsByGroup2;
		buildHeaders();
		buildRows();
		return rows;
	}
}
