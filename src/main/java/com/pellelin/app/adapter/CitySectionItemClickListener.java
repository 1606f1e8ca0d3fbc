/*
 * Handles taps inside the hot-city strip: the tapped position indexes the list stored under key in
 * the adapter's cityMap, and that city goes to the hosting IllegalCityActivity with null as the
 * first argument. The adapter's context must be that activity, or the cast throws.
 */
package com.pellelin.app.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.activity.IllegalCityActivity;
import com.pellelin.app.bean.IllegalCityBean;

final class CitySectionItemClickListener implements AdapterView.OnItemClickListener {
    CitySectionItemClickListener(CitySectionAdapter owner,String key) {

		this.owner = owner;
		this.key = key;
	}
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((IllegalCityActivity)owner.context).onCitySelected(null, (IllegalCityBean)owner.cityMap
				.get(key).get(position));
	}
	final CitySectionAdapter owner;
	final String key; 
}
