/*
 * Reports a sort choice as a mode key and its display name.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnOrderSelectListener {
	public void onOrderSelected(String mode, String order);
}
