/*
 * One stored picture of a car: small, middle and large image URLs, an order value, validity and
 * deletion flags, and audit fields recording who created or modified it and when. Several
 * accessors spell their suffix differently from the field, which changes the property names seen
 * through the accessors.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

public class HistoryCarPic  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public HistoryCarPic(){}
	
    /** 主键 */
	private  String id;
	
    /** 车辆ID */
	private  String biddingCarId;
	
    /**小图*/
	private  String smallPicUrl;
    
    /**中首图*/
	private  String middlePicUrl;
    
    /**大图*/
	private  String bigPicUrl;
    
    /**图片序列*/
	private  String orders;
    
    /**状态*/
	private  String validFlag;
    
    /**createDate*/
	private  String createDate;
    
    /**modifyDate*/
	private  String modifyDate;
    
    /**createUser*/
	private  String createUser;
    
    /**modifyUser*/
	private  String modifyUser;
    
    /**delFlag*/
	private  String delFlag;
    
    /**invalidCause*/
	private  String invalidCause;
    
    /**createOrg*/
	private  String createOrg;
    
    /**modifyOrg*/
	private  String modifyOrg;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * This pair defines the property biddingCarID, with a capital ID, while the field is
	 * biddingCarId. Mappers that go through accessors and mappers that read fields therefore use
	 * different keys.
	 */
	public String getBiddingCarID() {
		return biddingCarId;
	}

	public void setBiddingCarID(String biddingCarId) {
		this.biddingCarId = biddingCarId;
	}

	/**
	 * Same pattern here: the property smallPicURL sits over the field smallPicUrl. getMiddlePicUrl
	 * keeps the field's spelling, but getBigPicURL does not.
	 */
	public String getSmallPicURL() {
		return smallPicUrl;
	}

	public void setSmallPicURL(String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}

	public String getMiddlePicUrl() {
		return middlePicUrl;
	}

	public void setMiddlePicUrl(String middlePicUrl) {
		this.middlePicUrl = middlePicUrl;
	}

	public String getBigPicURL() {
		return bigPicUrl;
	}

	public void setBigPicURL(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}

	/**
	 * orders is a String, so sorting pictures by it compares text: "10" sorts before "9" unless
	 * the caller converts it to a number.
	 */
	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	/**
	 * validFlag and delFlag are independent Strings. Nothing here ties one to the other, and their
	 * allowed values are never checked.
	 */
	public String getValidFlag() {
		return validFlag;
	}

	public void setValidFlag(String validFlag) {
		this.validFlag = validFlag;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public String getInvalidCause() {
		return invalidCause;
	}

	public void setInvalidCause(String invalidCause) {
		this.invalidCause = invalidCause;
	}

	public String getCreateOrg() {
		return createOrg;
	}

	public void setCreateOrg(String createOrg) {
		this.createOrg = createOrg;
	}

	public String getModifyOrg() {
		return modifyOrg;
	}

	public void setModifyOrg(String modifyOrg) {
		this.modifyOrg = modifyOrg;
	}
}
