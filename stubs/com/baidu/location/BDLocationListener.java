// Stand-in for the Baidu location SDK: a device that can't be had here; hands on to Android's LocationManager and Geocoder.
package com.baidu.location;

/** Gets each fix that a started LocationClient delivers, on the main thread. */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
