/*
 * A listing entry for one car: brand, names, prices, pictures, registration date, mileage,
 * location and identifiers, each a String with a matching getter and setter. No field is computed
 * from another. For example, firstPay and totalPrice are stored independently, so whoever fills
 * the object must keep them consistent.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

public class GridViewCarInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * With this explicit no-argument constructor, all fields start null.
	 */
	public GridViewCarInfoBean(){}

	/**车商标品名称*/
	private String brandName;
	
	/**车型+年款*/
	private String vehicleModelAll;
	
	/**车名*/
	private String vehicleName;
	
	/**销售价*/
	private String salePrice;
	
	/**标准图片地址*/
	private String smallStandardPicUrl;
	
	/**车辆注册时间*/
	private String registerDate;
	
	/**行驶里程*/
	private String currentMileage;
	
	/**tocItemId*/
	private String tocItemId;
	
	/**transNo*/
	private String transNo;
	
	/**车架号*/
	private String itemNo;
	
	/**年款*/
	private String yearStyle;
	
	/**排量*/
	private String displacement;
	
	/**车辆型号*/
	private String modelName;
	
	/**图片地址*/
	private String standardPicUrl;
	
	/**首付金额*/
	private String firstPay;
	
	
	/**车辆所在地*/
	private String vehicleLocationName;
	
	
	/**总价*/
    private String totalPrice;
	
	
	/**
	 * totalPrice is independent of salePrice; setting one never updates the other.
	 */
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	
	public String getVehicleLocationName() {
		return vehicleLocationName;
	}
	public void setVehicleLocationName(String vehicleLocationName) {
		this.vehicleLocationName = vehicleLocationName;
	}
	
	
	public String getFirstPay() {
		return firstPay;
	}
	public void setFirstPay(String firstPay) {
		this.firstPay = firstPay;
	}
	/**
	 * mileage and currentMileage are two separate fields, each with its own accessors. A writer
	 * that fills one leaves the other null, so readers must know which one their source populates.
	 */
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	/**里程*/
	private String mileage;
	
	/**
	 * standardPicUrl and smallStandardPicUrl are separate URLs, and neither is derived from the
	 * other.
	 */
	public String getStandardPicUrl() {
		return standardPicUrl;
	}
	public void setStandardPicUrl(String standardPicUrl) {
		this.standardPicUrl = standardPicUrl;
	}
	
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getVehicleModelAll() {
		return vehicleModelAll;
	}
	public void setVehicleModelAll(String vehicleModelAll) {
		this.vehicleModelAll = vehicleModelAll;
	}
	public String getVehicleName() {
		return vehicleName;
	}
	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getSmallStandardPicUrl() {
		return smallStandardPicUrl;
	}
	public void setSmallStandardPicUrl(String smallStandardPicUrl) {
		this.smallStandardPicUrl = smallStandardPicUrl;
	}
	/**
	 * The registration date is text that is never parsed, so sorting by it only works if every
	 * writer uses the same format.
	 */
	public String getRegisterDate() {
		return registerDate;
	}
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}
	public String getCurrentMileage() {
		return currentMileage;
	}
	public void setCurrentMileage(String currentMileage) {
		this.currentMileage = currentMileage;
	}
	public String getTocItemId() {
		return tocItemId;
	}
	public void setTocItemId(String tocItemId) {
		this.tocItemId = tocItemId;
	}
	public String getTransNo() {
		return transNo;
	}
	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}
	/**
	 * itemNo is kept as text, so letters and leading zeros survive unchanged.
	 */
	public String getItemNo() {
		return itemNo;
	}
	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}
	/**
	 * This is a static accessor for the serialization constant. java.beans introspection skips
	 * static methods, so it does not appear as an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getYearStyle() {
		return yearStyle;
	}
	public void setYearStyle(String yearStyle) {
		this.yearStyle = yearStyle;
	}
	public String getDisplacement() {
		return displacement;
	}
	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	
}
