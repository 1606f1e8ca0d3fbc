/*
 * Describes one seller and the vehicles listed under it: seller identity, location, contact
 * details and counts as strings, plus a list of VehicleInfoBean entries. Each value has a plain
 * getter and setter, and all are null until set. The class is Serializable, so the car list
 * serializes only if the List given to setCarListInfo is itself serializable.
 */
package com.pellelin.app.bean;

import java.io.Serializable;
import java.util.List;

public class VehicleShopInfo implements Serializable{

	private static final long serialVersionUID = -4054179090127432298L;
	private String sellerId;
	private String sellerName;
	private String sellerLocation;
	private String sellerType;
	private String sellerLongitude;
	private String sellerLatitude;
	/**
	 * salePrice here is a String, whereas VehicleInfoBean keeps its salePrice as BigDecimal, so
	 * copying between them needs a conversion such as new BigDecimal("12.5").
	 */
	private String salePrice;
	/**
	 * sellingCount is text; Integer.parseInt is needed before arithmetic and throws
	 * NumberFormatException for non-numeric text.
	 */
	private String sellingCount;
	private String sellerPhone;
	private String itemNo;
	private String itemId;
	private List<VehicleInfoBean> carListInfo;

	public List<VehicleInfoBean> getCarListInfo() {
		return carListInfo;
	}
	public void setCarListInfo(List<VehicleInfoBean> carListInfo) {
		this.carListInfo = carListInfo;
	}
	public String getSellerId() {
		return sellerId;
	}
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}
	public String getSellerName() {
		return sellerName;
	}
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
	public String getSellerLocation() {
		return sellerLocation;
	}
	public void setSellerLocation(String sellerLocation) {
		this.sellerLocation = sellerLocation;
	}
	public String getSellerType() {
		return sellerType;
	}
	public void setSellerType(String sellerType) {
		this.sellerType = sellerType;
	}
	public String getSellerLongitude() {
		return sellerLongitude;
	}
	public void setSellerLongitude(String sellerLongitude) {
		this.sellerLongitude = sellerLongitude;
	}
	public String getSellerLatitude() {
		return sellerLatitude;
	}
	public void setSellerLatitude(String sellerLatitude) {
		this.sellerLatitude = sellerLatitude;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getSellingCount() {
		return sellingCount;
	}
	public void setSellingCount(String sellingCount) {
		this.sellingCount = sellingCount;
	}
	public String getSellerPhone() {
		return sellerPhone;
	}
	public void setSellerPhone(String sellerPhone) {
		this.sellerPhone = sellerPhone;
	}
	public String getItemNo() {
		return itemNo;
	}
	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	/**
	 * Static accessor for the serialization id constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
