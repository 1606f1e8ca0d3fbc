/*
 * Reports a gearbox choice as its code, caption and row index.
 */
package com.pellelin.app.widget.expandtabview;

public interface OnTransmissionSelectListener {
	public void onTransmissionSelected(String search, String label, int position);
}
