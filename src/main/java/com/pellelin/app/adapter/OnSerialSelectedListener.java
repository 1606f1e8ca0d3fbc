/*
 * Receives a chosen series name and id; CarSerialAdapter passes a null id when its position-0 row
 * is tapped.
 */
package com.pellelin.app.adapter;

public interface OnSerialSelectedListener {
	public void onSerialSelected(String serialName, String serialId);
}
