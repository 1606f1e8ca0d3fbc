/*
 * Maps a tapped cell in an ordinary city group to its CityBean, using the cell position as the
 * index into that group's list, and passes it to CityAdapter.selectCity.
 */
package com.pellelin.app.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.CityBean;
import com.pellelin.app.util.LogUtil;

final class CityLocationClickListener implements AdapterView.OnItemClickListener {
	final CityAdapter adapter;
	final String groupName;

	CityLocationClickListener(CityAdapter adapter, String groupName) {
		this.adapter = adapter;
		this.groupName = groupName;
	}

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
	
		// Any exception from the lookup or from selectCity is caught and logged with the position
		// and the group count, so the failed tap is ignored and the picker stays open.
		try {
			CityBean cityBean = adapter.cityMap.get(groupName).get(
					position);
			adapter.selectCity(cityBean);
		} catch (Exception e) {
			LogUtil.info("CityLocationAdapter", "exception : " + position + "  " + adapter.cityMap.size());
		}
	}
}
