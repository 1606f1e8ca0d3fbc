/*
 * Callback reporting a chosen mileage band's bounds, name and position.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnMileageSelectListener {
	public void onMileageSelected(String minMileage,String maxMileage, String name, int selectedPosition);
}
