/*
 * Reports a chosen car series: brand name, series name (null for all series) and id.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnSerialResultListener {
	public void onSerialSelected(String brandName ,String serialName, String serialId);
}
