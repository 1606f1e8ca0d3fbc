/*
 * Caches the six views of one violation row so ViolationDetailAdapter can rebind them without
 * repeated lookups.
 */
package com.pellelin.app.adapter;

import android.view.View;
import android.widget.TextView;

final class ViolationDetailHolder {
	final ViolationDetailAdapter owner;

	ViolationDetailHolder(ViolationDetailAdapter owner) {
		this.owner = owner;
	}

	TextView time;
	TextView address;
	TextView score;
	TextView fine;
	TextView handleButton;
	View divider;

}
