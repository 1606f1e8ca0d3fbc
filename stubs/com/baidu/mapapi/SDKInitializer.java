// Stand-in for the Baidu map SDK: a renderer that can't be had here; plain, nothing to start.
package com.baidu.mapapi;

import android.content.Context;

/** The map stand-in needs no set-up. */
public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
