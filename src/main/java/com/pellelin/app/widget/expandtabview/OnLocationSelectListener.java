/*
 * Callback reporting a chosen source code, display name and position.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnLocationSelectListener {
	public void onLocationSelected(String locationValue,String name, int selectedPosition);
}
