/*
 * Holds the horizontal list view of the hot-city row and is stored as its tag for reuse.
 */
package com.pellelin.app.adapter;

import com.pellelin.app.widget.HorizontalListView;

final class HotListHolder{
	final CitySectionAdapter owner;
	
	HotListHolder( CitySectionAdapter owner) {
		this.owner = owner;
	}

	HorizontalListView hotCityList;
}
