// Stand-in for the Baidu map SDK: a renderer that can't be had here; plain: keeps what it is given.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId, null);
	}

	/** Keeps the view itself, so an info window made from it can be shown and clicked. */
	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor(0, view);
	}
}
