/*
 * Tag holder that pairs one item view with the CarBrandAdapter that created it.
 */
package com.pellelin.app.adapter;

import android.view.View;

final class ViewHolder {
	final CarBrandAdapter owner;

	ViewHolder(CarBrandAdapter owner) {
		this.owner = owner;
	}

	View itemView;
}
