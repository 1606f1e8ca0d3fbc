/*
 * Declares a single callback that receives the new boolean state after a checked change.
 */
package com.pellelin.app.widget;

public interface CheckedListener {
	public void onCheckedChange(boolean s);
}
