/*
 * Caches the name and value text views of one condition row for the view recycling in
 * ConditionNameAdapter.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class ConditionViewHolder {
	final ConditionNameAdapter adapter;

	ConditionViewHolder(ConditionNameAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public TextView name;
	public TextView value;

}
