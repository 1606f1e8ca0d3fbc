/*
 * Caches one car row's thumbnail and five text views so recycled rows skip view lookups.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CarItemHolder {
	public ImageView thumbnail;
	public TextView title;
	public TextView desc;
	public TextView price;
	public TextView distanceDate;
	public TextView location;
}
