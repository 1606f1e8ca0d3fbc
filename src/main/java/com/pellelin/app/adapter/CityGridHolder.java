/*
 * Holds the grid of one city group's child view and is stored as that view's tag.
 */
package com.pellelin.app.adapter;

import com.pellelin.app.widget.MyGridView;

final class CityGridHolder {
	MyGridView gridView;
}
