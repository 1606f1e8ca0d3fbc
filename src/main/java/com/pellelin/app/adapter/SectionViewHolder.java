/*
 * Caches the title of a section header row in CarSerialAdapter, so recycled header views can be
 * rebound without a lookup.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

 final class SectionViewHolder {
	final CarSerialAdapter adapter;

	 SectionViewHolder(CarSerialAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView title;

}
