/*
 * Drives an expandable city picker from a map of group name to CityBean list. Each group shows a
 * header with its name and exactly one child: a three-column grid of the group's city names. The
 * "热门城市" group uses a layout with a divider line and an all-country button, while other groups use
 * a plain grid. Taps on grid cells and on that button all end in selectCity, which can save the
 * choice to preferences and then either calls the CitySelectCallback or returns the bean to the
 * hosting Activity.
 */
package com.pellelin.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.CityBean;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PrefsHelper;
import com.pellelin.app.widget.ExpandableListBase;
import com.pellelin.app.widget.MyGridView;
import com.pellelin.app.widget.expandtabview.CitySelectCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CityAdapter extends ExpandableListBase {
	private Context context;
	/**
	 * Package-visible so the click listeners can look up a tapped bean by group name and cell
	 * position.
	 */
	HashMap<String, List<CityBean>> cityMap;
	private List<String> groupNames;
	HashMap<Integer, View> childViews = new HashMap<Integer, View>();
	/**
	 * Header views cached by group position; getGroupView reuses these instead of a convertView.
	 */
	HashMap<Integer, View> groupViews = new HashMap<Integer, View>();
	/**
	 * Only the value 3 is checked; it forces the divider line visible.
	 */
	public int displayMode; 
	private CitySelectCallback listener; 
	/**
	 * Controls both the divider line in the hot-city child and whether selectCity saves the choice
	 * to preferences.
	 */
	public boolean showHeader; 
	/**
	 * Stays false until enableCallback is called, so by default selectCity finishes the Activity
	 * with a result.
	 */
	public boolean callbackEnabled = false;

	public CityAdapter(Context context, HashMap<String, List<CityBean>> cityMap,
			List<String> cityList,boolean showHeader, int displayMode) {
		this.context = context;
		this.cityMap = cityMap;
		this.groupNames = cityList;
		this.showHeader = showHeader;
		this.displayMode = displayMode;
	}

	@Override
	public Object getChild(int arg0, int arg1) {
		return null;
	}

	@Override
	public long getGroupId(int arg0) {
		return 0;
	}

	/**
	 * The count comes from the map, but positions index groupNames, so groupNames needs at least
	 * as many entries as cityMap has keys.
	 */
	@Override
	public int getGroupCount() {
		return cityMap.size();
	}

	@Override
	public int getChildrenCount(int arg0) {
		// Each group has a single child, the grid that holds all of its cities.
		return 1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		CityGridHolder holder = null;
		
		if (childViews.get(childPosition) == null) {
			// The hot-city group is recognised only by its literal name; its grid uses
			// CityItemClickListener and gains the "全国" button.
			if(groupNames.get(groupPosition).equals("热门城市")) {
				convertView = (LinearLayout) ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gv_listviewheader, null);
				
				LinearLayout line = (LinearLayout) convertView.findViewById(R.id.line);
				// The divider follows showHeader, and displayMode 3 then shows it regardless of
				// showHeader.
				if(showHeader) {
					line.setVisibility(View.VISIBLE);
				} else {
					line.setVisibility(View.GONE);
				}
				if(displayMode == 3) {
					line.setVisibility(View.VISIBLE);
				}
				
				holder = new CityGridHolder();
				holder.gridView = (MyGridView) convertView.findViewById(R.id.gridview);
				holder.gridView.setNumColumns(3);
				
				String groupName = groupNames.get(groupPosition);
				// One map with a single "name" key per city, in list order, so a cell position is
				// also the index of its CityBean in cityMap.
				ArrayList<HashMap<String, Object>> gridList = new ArrayList<HashMap<String, Object>>();
				for (int j = 0; j < cityMap.get(groupName).size(); j++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("name", cityMap.get(groupName).get(j).getName());
					gridList.add(map);
				}
				
				TextView allBtn = (TextView) convertView.findViewById(R.id.country);
				allBtn.setOnClickListener(new CityAllClickListener(this));
				
				HotCarGridAdapter gridAdpter = new HotCarGridAdapter(context, gridList);
				holder.gridView.setAdapter(gridAdpter);
				
				holder.gridView.setOnItemClickListener(new CityItemClickListener(this, groupName));
				
			} else {
				convertView = (LinearLayout) ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.citylocation_list_item_layout, null);
				holder = new CityGridHolder();
				holder.gridView = (MyGridView) convertView.findViewById(R.id.gridview);
				holder.gridView.setNumColumns(3);
				
				ArrayList<HashMap<String, Object>> gridList = new ArrayList<HashMap<String, Object>>();
				String groupName = groupNames.get(groupPosition);
				for (int j = 0; j < cityMap.get(groupName).size(); j++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("name", cityMap.get(groupName).get(j).getName());
					gridList.add(map);
				}
				HotCarGridAdapter gridAdpter = new HotCarGridAdapter(context, gridList);
				holder.gridView.setAdapter(gridAdpter);
				
				// Same grid as the hot-city branch, but taps go through CityLocationClickListener,
				// which catches failures.
				holder.gridView.setOnItemClickListener(new CityLocationClickListener(this, groupName));
			}

			convertView.setTag(holder);
		} else {
			convertView = childViews.get(childPosition);
			convertView.getTag();
		}
		
		return convertView;
	}

	/**
	 * Only the title is rebound on reuse, so a cached header still shows the current entry of
	 * groupNames for its position.
	 */
	@Override
	public View getGroupView(int groupPosition, ViewGroup parent) {
		CityHeaderHolder holder = null;
		LinearLayout convertView;
		if (groupViews.get(groupPosition) == null) {
			holder = new CityHeaderHolder(this);
			convertView = (LinearLayout) ((LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.ctiy_list_section, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.car_header_text);
			groupViews.put(groupPosition, convertView);
			convertView.setTag(holder);
		} else {
			convertView = (LinearLayout) groupViews.get(groupPosition);
			holder = (CityHeaderHolder) convertView.getTag();
		}

		holder.title.setText(groupNames.get(groupPosition));
		return convertView;
	}
	
	
	
	/**
	 * Puts the bean into an Intent as a Serializable extra under "city". When showHeader is set,
	 * it saves the name and area id to preferences as "cityName" and "cityCode" before delivering
	 * the choice. The finishing path casts context to Activity, so the adapter must be built with
	 * an Activity.
	 */
	void selectCity(CityBean bean) {
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		String name=bean.getName();
		LogUtil.info("cityName", name);
		LogUtil.info("getAreaId", bean.getAreaId()+"");
		mBundle.putSerializable("city", bean);
		intent.putExtras(mBundle);
		
		if(showHeader) {
			PrefsHelper.saveString(context, "cityName", name);
			PrefsHelper.saveString(context, "cityCode", bean.getAreaId());
		}
		
		// In callback mode a null listener leaves the selection undelivered and the screen open.
		if(callbackEnabled) {
			if (listener != null) {
				listener.onSelect(name, bean.getAreaId());
			}
		} else {
			((Activity)context).setResult(1, intent);
			((Activity)context).finish();
		}
	}
	
	public void enableCallback() {
		callbackEnabled = true;
	}
	
	public void setListener(CitySelectCallback listener) {
		this.listener = listener;
	}
}
