/*
 * Handles taps on the current-location row: it takes the province at position in provinces, picks
 * its first city, and reports it to the hosting IllegalCityActivity with null as the first
 * argument. The list and position are fixed when the header view is first inflated.
 */
package com.pellelin.app.adapter;

import android.view.View;

import com.pellelin.app.activity.IllegalCityActivity;
import com.pellelin.app.bean.IllegalCityBean;
import com.pellelin.app.bean.IllegalProvinceBean;

import java.util.List;

final class HeadClickListener implements View.OnClickListener {
    HeadClickListener(CitySectionAdapter owner,
    		int position, List provinces) {
		this.owner = owner;
		this.position = position;
		this.provinces = provinces;
	}

	@Override
	public void onClick(View view) {
		((IllegalCityActivity)owner.context).onCitySelected(null,(IllegalCityBean) ((IllegalProvinceBean)provinces.get(position)).getListCity().get(0));
	}

	final CitySectionAdapter owner;
    final int position;
    final List provinces;
}
