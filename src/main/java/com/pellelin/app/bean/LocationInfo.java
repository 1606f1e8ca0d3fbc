package com.pellelin.app.bean;

/**
 * 定位结果
 * <p>
 * The address is the city's name as the location service gives it (for example "上海市").
 */
public final class LocationInfo {
	private String province;
	private String address;
	private String district;
	private String street;
	private double latitude;
	private double longitude;

	public LocationInfo(String province, String city, String district, String street, double latitude,
			double longitude) {
		this.province = province;
		this.address = city;
		this.district = district;
		this.street = street;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
