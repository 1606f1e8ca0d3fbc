/*
 * Callback that receives a chosen String value through onSelect.
 */
package com.pellelin.app.widget;

public abstract interface StringSelectListener
{
	public abstract void onSelect(String s);
}
