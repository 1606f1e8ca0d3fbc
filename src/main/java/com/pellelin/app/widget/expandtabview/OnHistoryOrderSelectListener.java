/*
 * Reports a history sort choice as a mode key and its display name.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnHistoryOrderSelectListener {
	public void onHistoryOrderSelected(String mode, String order);
}
