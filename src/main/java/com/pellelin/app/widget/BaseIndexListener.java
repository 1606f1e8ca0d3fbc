/*
 * Gives an index-selection callback whose default does nothing, so a subclass overrides it only
 * where it needs to react.
 */
package com.pellelin.app.widget;

public class BaseIndexListener {
	public void onIndexSelected(final int index) {

	}

}
