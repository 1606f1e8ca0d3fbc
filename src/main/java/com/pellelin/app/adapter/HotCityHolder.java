/*
 * Holds the name view of one hot-city item and is stored as that item view's tag.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class HotCityHolder{
	final HotCityAdapter adapter;

	HotCityHolder(HotCityAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
}
