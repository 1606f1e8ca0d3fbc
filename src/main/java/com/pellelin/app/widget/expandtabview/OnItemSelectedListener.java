/*
 * Reports the position of a tapped option row.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnItemSelectedListener {
	public void onItemSelected(int position);
}
