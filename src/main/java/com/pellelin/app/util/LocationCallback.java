/*
 * Receives a LocationInfo built from a network location fix.
 */
package com.pellelin.app.util;

import com.pellelin.app.bean.LocationInfo;

public interface LocationCallback {
	void onLocationReceived(LocationInfo info);
}
