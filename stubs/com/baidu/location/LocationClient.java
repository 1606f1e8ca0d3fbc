// Stand-in for the Baidu location SDK: a device that can't be had here; hands on to Android's LocationManager and Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes the last known location of the network provider (then of GPS when the option opens it)
 * and, when the option asks for an address, the first address the Geocoder gives for it. One
 * scanSpan after start() (a scan) each registered listener gets the fix on the main looper, again
 * every scanSpan ms until stop(). Under Robolectric a test sets the place with
 * ShadowLocationManager.setLastKnownLocation and
 * shadowOf(LocationClient.getGeocoder(context)).setFromLocation(addresses).
 */
public class LocationClient {
	private static Geocoder geocoder;
	private static Context geocoderContext;

	private final Context context;
	private final LocationClientOption option;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			} else {
				started = false;
			}
		}
	};

	public LocationClient(Context context, LocationClientOption option) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.option = option;
	}

	/** The one Geocoder that clients of this application use for addresses. */
	public static synchronized Geocoder getGeocoder(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (geocoder == null || geocoderContext != app) {
			geocoder = new Geocoder(app);
			geocoderContext = app;
		}
		return geocoder;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			handler.postDelayed(scan, option.scanSpan);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}

	public boolean isStarted() {
		return started;
	}

	private BDLocation locate() {
		BDLocation result = new BDLocation();
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return result;
		}
		Location fix = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
		result.locType = BDLocation.TypeNetWorkLocation;
		if (fix == null && option.openGps) {
			fix = lastKnown(manager, LocationManager.GPS_PROVIDER);
			result.locType = BDLocation.TypeGpsLocation;
		}
		if (fix == null) {
			result.locType = BDLocation.TypeCriteriaException;
			return result;
		}
		result.latitude = fix.getLatitude();
		result.longitude = fix.getLongitude();
		if (option.isNeedAddress) {
			try {
				List<Address> found = getGeocoder(context).getFromLocation(result.latitude, result.longitude, 1);
				if (found != null && !found.isEmpty()) {
					Address address = found.get(0);
					result.province = address.getAdminArea();
					result.city = address.getLocality();
					result.district = address.getSubLocality();
					result.street = address.getThoroughfare();
				}
			} catch (IOException e) {
				// No address service: the fix goes out with coordinates only.
			}
		}
		return result;
	}

	private static Location lastKnown(LocationManager manager, String provider) {
		try {
			return manager.getLastKnownLocation(provider);
		} catch (SecurityException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
