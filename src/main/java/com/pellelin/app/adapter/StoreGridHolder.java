/*
 * Holds the grid view of a store group's child row.
 */
package com.pellelin.app.adapter;

import com.pellelin.app.widget.MyGridView;

final class StoreGridHolder {
	MyGridView gridView;
}
