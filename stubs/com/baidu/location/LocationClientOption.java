// Stand-in for the Baidu location SDK: a device that can't be had here; hands on to Android's LocationManager and Geocoder.
package com.baidu.location;

/** What a LocationClient is asked for; LocationClient reads openGps, scanSpan and isNeedAddress. */
public class LocationClientOption {
	/** How a fix is to be had. */
	public enum LocationMode {
		Hight_Accuracy
	}

	boolean openGps;
	LocationMode locationMode = LocationMode.Hight_Accuracy;
	String coorType;
	int scanSpan;
	String prodName;
	boolean isNeedAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	/** Kept only; coordinates are passed on as the LocationManager has them. */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between fixes; below 1000 a start gives a single fix. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}
}
