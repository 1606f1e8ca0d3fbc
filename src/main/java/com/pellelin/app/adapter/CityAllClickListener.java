/*
 * Selects a made-up city named "全国" with area id "0" through CityAdapter.selectCity, so it is
 * saved and delivered the same way as a tapped city.
 */
package com.pellelin.app.adapter;

import android.view.View;

import com.pellelin.app.bean.CityBean;

final class CityAllClickListener implements View.OnClickListener {
	final CityAdapter adapter;

	CityAllClickListener(CityAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		CityBean cityBean = new CityBean();
		cityBean.setName("全国");
		cityBean.setAreaId(0+"");
		adapter.selectCity(cityBean);
	}
}
