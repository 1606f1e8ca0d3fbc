/*
 * Handles a row tap. It reads the row position from the holder's text view tag, marks that row
 * selected in the adapter, then notifies any outside listener.
 */
package com.pellelin.app.widget.expandtabview;

import android.view.View;

final class ConditionItemClickListener implements View.OnClickListener {

	final ConditionAdapter adapter;

	ConditionItemClickListener(final ConditionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View view) {
		ViewHolder holder = (ViewHolder) view.getTag();
		adapter.selectedPosition = (Integer) holder.textView.getTag();
		adapter.onItemSelected(adapter.selectedPosition);
		if (adapter.itemSelectedListener != null) {
			adapter.itemSelectedListener.onItemSelected(adapter.selectedPosition);
		}
	}
}
