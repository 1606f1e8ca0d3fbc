/*
 * Feeds the horizontal hot-city strip, casting each item of cities to IllegalCityBean and showing
 * its name with the 市 suffix removed. A name that contains keyword is drawn in the theme orange
 * and all others in the normal text colour. Recycled views are rebound through their HotCityHolder
 * tags.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.IllegalCityBean;

import java.util.List;

public final class HotCityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	//城市列表
	private List cities = null;
	//需要高亮显示的城市名
	private String keyword;

	public HotCityAdapter(Context context ,List cities ,String keyword) {
		this.context = context;
		this.cities = cities;
		this.keyword = keyword;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// cities must not be null, because its size is read directly here.
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HotCityHolder holder;
		if (view == null) {
			holder = new HotCityHolder(this);
			view = inflater.inflate(R.layout.illegal_hot_city_item, null);
			holder.nameView = (TextView) view.findViewById(R.id.hot_city_name);

			view.setTag(holder);
		} else {
			holder = (HotCityHolder) view.getTag();
		}
		String cityText = ((IllegalCityBean)cities.get(position)).getCityName();
		// The match uses the full name before 市 is stripped; for example, keyword "上海" matches
		// "上海市", which is then shown as "上海". Both colour branches are set because a recycled view
		// keeps its old colour.
		if(!TextUtils.isEmpty(keyword)&&cityText.contains(keyword)) {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.theme_orange));
		}else{
			
			holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_3));
			
		}
		cityText = cityText.replace("市", "");
		holder.nameView.setText(cityText);
		return view;
	}

}
