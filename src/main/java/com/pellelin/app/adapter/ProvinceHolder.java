/*
 * Tag object for a province row, holding its name view, its divider and its position as text.
 */
package com.pellelin.app.adapter;

import android.view.View;
import android.widget.TextView;

final class ProvinceHolder{
	final CitySectionAdapter owner;

	ProvinceHolder(CitySectionAdapter owner) {
		this.owner = owner;
	}

	TextView nameView;
	String positionText;
	View divider;
}
