package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 车辆信息的公共Bean
 * <p>
 * The base of the cars kept on the phone (reservations, and the ones the account lists: loans,
 * warranties, sell orders); VehicleDetailActivity fills these fields from the car's details.
 */
public class CarBaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 本地数据库的主键 */
	private int id;
	private String brandName;
	private String modelName;
	private String yearStyle;
	private String salePrice;
	private String totalPrice;
	private String currentMileage;
	private String registerDate;
	private String makeDate;
	private String vehicleName;
	private String vin;
	private String vehicleLocationName;
	private String vehicleModelAll;
	private String itemNo;
	private String standardPicUrl;
	private String picUrl;
	private String distance;

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getYearStyle() {
		return yearStyle;
	}

	public void setYearStyle(String yearStyle) {
		this.yearStyle = yearStyle;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getCurrentMileage() {
		return currentMileage;
	}

	public void setCurrentMileage(String currentMileage) {
		this.currentMileage = currentMileage;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public String getMakeDate() {
		return makeDate;
	}

	public void setMakeDate(String makeDate) {
		this.makeDate = makeDate;
	}

	public String getVehicleName() {
		return vehicleName;
	}

	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getVehicleLocationName() {
		return vehicleLocationName;
	}

	public void setVehicleLocationName(String vehicleLocationName) {
		this.vehicleLocationName = vehicleLocationName;
	}

	public String getVehicleModelAll() {
		return vehicleModelAll;
	}

	public void setVehicleModelAll(String vehicleModelAll) {
		this.vehicleModelAll = vehicleModelAll;
	}

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

	public String getStandardPicUrl() {
		return standardPicUrl;
	}

	public void setStandardPicUrl(String standardPicUrl) {
		this.standardPicUrl = standardPicUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
