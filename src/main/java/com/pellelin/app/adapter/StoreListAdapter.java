/*
 * Shows stores grouped by title. Each group has a header showing its title and exactly one child,
 * a one-column grid listing that group's stores. titles gives the order and each title keys its
 * store list in groups, so titles.get(i) must exist and be a key in groups for every group
 * position. Header views are kept per group position and reused. Each new child view gets its own
 * SellStoreAdapter and StoreClickListener for its group.
 */
package com.pellelin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pellelin.app.R;
import com.pellelin.app.bean.SellStroeBean;
import com.pellelin.app.widget.ExpandableListBase;
import com.pellelin.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StoreListAdapter extends ExpandableListBase {
	Context context;
	/**
	 * Maps each title to its list of SellStroeBean. StoreClickListener also reads this map.
	 */
	HashMap<String,List> groups;
	HashMap<Integer,View> childViewCache = new HashMap<Integer,View>();
	/**
	 * Header views by group position. Once built, a header is reused for that position and only
	 * its text is set again.
	 */
	HashMap<Integer,View> headerViewCache=new HashMap<Integer , View>();
	private List<String> titles;
	
	public StoreListAdapter(Context context,HashMap<String,List> groups,List<String> titles) {
		this.context = context;		
		this.groups = groups;
		this.titles=titles;
	}

	
	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public final long getChildId(int groupPosition) {
		return 0;
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}
	@Override
	public final int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, the grid that holds all its stores.
		return 1;
	}
	@Override
	public final View getChildView(int groupPosition, int childPosition,
			View convertView, ViewGroup parent) {
		View view = null;
		StoreGridHolder holder = null;

		// When no view is found for this child position, a new grid row is built for the group.
		if (childViewCache.get(childPosition) == null) {
			LinearLayout layout = null;

			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflater.inflate(
					R.layout.citylocation_list_item_layout, null);

			holder = new StoreGridHolder();
			holder.gridView = (MyGridView) layout.findViewById(R.id.gridview);

			View line = layout.findViewById(R.id.view);
			line.setVisibility(View.GONE);
			// One column, so each store takes a full-width row. The divider line above is hidden.
			holder.gridView.setNumColumns(1);
			List<SellStroeBean> cityGroup = new ArrayList<SellStroeBean>();

			//加载每个组的门店数据的适配器
			String str=titles.get(groupPosition);
            // The group's list is cast to ArrayList, so each value in groups must be an ArrayList.
            SellStoreAdapter sellStoreAdapter = new SellStoreAdapter(context,
                    (ArrayList<SellStroeBean>) groups.get(str));
            holder.gridView.setAdapter(sellStoreAdapter);
            // The listener keeps the title so a tap looks up the same list that this grid shows.
            holder.gridView.setOnItemClickListener(new StoreClickListener(this,str));
            layout.setTag(holder);    
            
			view = layout;
		} else {
			view = childViewCache.get(childPosition);
			holder = (StoreGridHolder) view.getTag();
		}

		return view;
	}
	
    @Override
    public final View getGroupView(int groupPosition, ViewGroup parent) {
        LinearLayout header;
        StoreHeaderHolder storeHeaderHolder;

        if (headerViewCache.get(groupPosition) == null) {
        	storeHeaderHolder=new StoreHeaderHolder();
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            header = (LinearLayout) inflater.inflate(R.layout.store_list_section,
                    null);
            storeHeaderHolder.headerText = (android.widget.TextView) header.findViewById(R.id.car_header_text);
            headerViewCache.put(groupPosition, header);
            header.setTag(storeHeaderHolder);
        } else {
            header = (LinearLayout) headerViewCache.get(groupPosition);
            storeHeaderHolder = (StoreHeaderHolder) header.getTag();
        }
        // The text is set on every call, so a cached header still shows the current title for its
        // position.
        storeHeaderHolder.headerText.setText(titles.get(groupPosition));
        return header;
    }
}
