/*
 * Holds one text view for a CarBrandAdapter row, along with that adapter.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class TextHolder {
	final CarBrandAdapter outer;
	public TextView text;

	TextHolder(CarBrandAdapter outerClass) {
		this.outer = outerClass;
	}
}
