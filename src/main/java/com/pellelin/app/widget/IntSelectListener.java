/*
 * Callback that receives a chosen int value through onSelect.
 */
package com.pellelin.app.widget;

public abstract interface IntSelectListener
{
	public abstract void onSelect(int i);
}
