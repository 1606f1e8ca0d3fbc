/*
 * Reports a chosen age range: lower bound, upper bound, caption and row index.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnAgeSelectListener {
	public void onAgeSelected(String minAge, String maxAge, String selectedAge,
			int position);
}
