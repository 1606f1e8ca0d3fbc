/*
 * Reports a chosen filter as a title and a query fragment string.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnFilterSelectListener {
	public void onFilterSelected(String title, String filter);
}
