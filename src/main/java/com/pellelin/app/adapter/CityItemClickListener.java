/*
 * Maps a tapped hot-city cell to its CityBean, using the cell position as the index into that
 * group's list in cityMap, then hands it to CityAdapter.selectCity. This relies on the grid having
 * been filled from the same list in the same order.
 */
package com.pellelin.app.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.CityBean;
import com.pellelin.app.util.LogUtil;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityAdapter adapter;
	final String groupName;

	CityItemClickListener(CityAdapter adapter, String groupName) {
		this.adapter = adapter;
		this.groupName = groupName;
	}

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
		CityBean cityBean = adapter.cityMap.get(groupName).get(position);
		LogUtil.info("cityBean", "" + cityBean.getAreaId());
		adapter.selectCity(cityBean);
	}
}
