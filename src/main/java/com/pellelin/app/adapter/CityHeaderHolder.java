/*
 * Holds the title of one group header so that cached header views in CityAdapter can be rebound
 * with the group name.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class CityHeaderHolder {
	final CityAdapter adapter;

	CityHeaderHolder(CityAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView title;
}
