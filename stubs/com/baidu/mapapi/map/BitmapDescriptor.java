// Stand-in for the Baidu map SDK: a renderer that can't be had here; plain: keeps what it is given.
package com.baidu.mapapi.map;

import android.view.View;

/** An icon: a drawable resource id or a view. */
public class BitmapDescriptor {
	final int resourceId;
	final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	public int getResourceId() {
		return resourceId;
	}

	public View getView() {
		return view;
	}
}
