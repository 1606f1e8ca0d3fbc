/*
 * Records a tapped heading row as the current column's choice, updates the adapter, then reports
 * the new title and row to the listener.
 */
package com.pellelin.app.widget.expandtabview;

import android.view.View;

final class ColumnItemClickListener implements View.OnClickListener {

	final ColumnAdapter adapter;

	ColumnItemClickListener(final ColumnAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View view) {
		adapter.selectedIndex = (Integer) view.getTag();
		// Stored before setSelectedItem so that the redraw it triggers highlights this row.
		adapter.selections[adapter.selectedColumn][1] = adapter.selectedIndex;
		adapter.setSelectedItem(adapter.selectedIndex);
		if (adapter.listener != null) {
			adapter.listener.onColumnSelected(adapter.title, adapter.selectedIndex);
		}
	}
}
