/*
 * Reports a first-level column choice with the combined title and row.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnColumnSelectedListener {
	public void onColumnSelected(String titleItems, int position);
}
