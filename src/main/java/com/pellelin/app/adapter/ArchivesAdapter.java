/*
 * Feeds a grouped list of configuration items, where each group title in groupTitles is also the
 * key into childrenData for that group's items. Each item row shows the item's name and describe
 * text. Item rows reuse the recycled view they are given and find their text views through a
 * ChildItemHolder tag. Group headers are built once per group position and kept in groupViewCache.
 * The counts and both view methods read the same two collections, so every title in groupTitles
 * needs a list in childrenData.
 */
package com.pellelin.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellelin.app.R;
import com.pellelin.app.bean.Item;
import com.pellelin.app.widget.ExpandableListBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * (车型)配置参数适配器
 * 
 */
public final class ArchivesAdapter extends ExpandableListBase {

	/**
	 * Sets the order of the groups, and each entry is the lookup key into childrenData.
	 */
	private List<String> groupTitles;
	private Map<String, List<Item>> childrenData;

	@SuppressLint("UseSparseArrays")
	HashMap<Integer, View> childViewCache = new HashMap<Integer, View>();
	/**
	 * Holds header views by group position, so each position inflates its header only once and
	 * later calls only reset the title text.
	 */
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, View> groupViewCache = new HashMap<Integer, View>();

	public ArchivesAdapter(Map<String, List<Item>> childrenData,
			List<String> groupTitles) {
		this.childrenData = childrenData;
		this.groupTitles = groupTitles;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition) {
		return 0;
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A title with no entry in childrenData makes get return null, and size then throws, so
		// both collections have to be built together.
		String group = groupTitles.get(groupPosition);
		
		return childrenData.get(group).size();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			View convertView, ViewGroup parent) {
		ChildItemHolder childItemHolder;
		// A row is inflated only when no recycled view is given; the holder stored as the tag
		// saves repeated findViewById calls when the view comes back.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) parent
					.getContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			convertView = (RelativeLayout) layoutInflater.inflate(R.layout.view_archives_item,
					null);

			childItemHolder = new ChildItemHolder();

			childItemHolder.nameText = (TextView) convertView
					.findViewById(R.id.item_name);
			childItemHolder.indexText = (TextView) convertView
					.findViewById(R.id.item_index);
			convertView.setTag(childItemHolder);
		} else {
			childItemHolder = (ChildItemHolder) convertView.getTag();
		}
		
		// The child position indexes the list stored under this group's title; describe fills
		// item_index and name fills item_name.
		String group = groupTitles.get(groupPosition);
		
		childItemHolder.indexText.setText(childrenData.get(group).get(childPosition).getDescribe());
		childItemHolder.nameText.setText(childrenData.get(group).get(childPosition).getName());
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, ViewGroup parent) {
		LinearLayout groupTitleLayout;
		TitleHolder titleHolder;

		// The cache key is the position, not the title, so the text is set again on every call to
		// match whatever title now sits at that position.
		if (groupViewCache.get(groupPosition) == null) {
			LayoutInflater layoutInflater = (LayoutInflater) parent
					.getContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			groupTitleLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.view_archives_title, null);
			titleHolder = new TitleHolder();
			titleHolder.titleText = (TextView) groupTitleLayout
					.findViewById(R.id.car_header_text);
			groupViewCache.put(groupPosition, groupTitleLayout);
			groupTitleLayout.setTag(titleHolder);
		} else {
			groupTitleLayout = (LinearLayout) groupViewCache.get(groupPosition);
			titleHolder = (TitleHolder) groupTitleLayout.getTag();
		}
		titleHolder.titleText.setText(groupTitles.get(groupPosition));
		return groupTitleLayout;
	}
}
