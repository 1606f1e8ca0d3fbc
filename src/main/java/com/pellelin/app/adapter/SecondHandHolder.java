/*
 * Caches one second-hand row's thumbnail and five text views so rebinding skips view lookups.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SecondHandHolder {
	public ImageView thumbnail;
	public TextView title;
	public TextView desc;
	public TextView price;
	public TextView distanceDate;
	public TextView location;
}
