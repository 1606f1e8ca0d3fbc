// Stand-in for the Baidu location SDK: a device that can't be had here; hands on to Android's LocationManager and Geocoder.
package com.baidu.location;

/**
 * One fix: coordinates as the LocationManager gave them (no datum shift), the address parts that
 * the Geocoder found for them, and the kind of fix in locType.
 */
public class BDLocation {
	/** A fix from the GPS provider. */
	public static final int TypeGpsLocation = 61;
	/** No provider had a fix. */
	public static final int TypeCriteriaException = 62;
	/** A fix from the network provider. */
	public static final int TypeNetWorkLocation = 161;

	int locType = TypeCriteriaException;
	double latitude;
	double longitude;
	String province;
	String city;
	String district;
	String street;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}
}
