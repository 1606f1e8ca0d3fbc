/*
 * Caches the key text and selection image of one condition row, so CarConditionsAdapter can rebind
 * a recycled view without looking them up again.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CarConditionsViewHolder {
	final CarConditionsAdapter adapter;

	CarConditionsViewHolder(CarConditionsAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public TextView key;
	public ImageView selectedImage;
}
