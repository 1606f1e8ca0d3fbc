/*
 * Caches the name, the logo and the sized layout of a series row; the click listeners read the
 * name from it to report which series was chosen.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SerialViewHolder {
	final CarSerialAdapter adapter;

	 SerialViewHolder(CarSerialAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView name;

	ImageView logo;
	
	LinearLayout serialLayout;

}
