/*
 * A serializable holder for one car brand entry: its logo path, hot flag, initial letter, names
 * and ids, with a plain getter and setter per field and no logic of its own.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

public class CarBrandsBean implements Serializable{
	
	/**
	 * An explicit UID keeps stored instances readable after members are reordered. CarSerialBean
	 * uses the same number, which does no harm because Java checks each UID together with its
	 * class name.
	 */
	private static final long serialVersionUID = 2065L;
	
	/**所属车系*/
	private String carMakes;
	
	/**是否热门品牌*/
	private String isHot;
    
    /**车系图标路径*/
	private String logoUrl;
    
    /**车系key*/
	private String id;
    
    /**首字母*/
	private String abbr;
    
    /**车系名称*/
	private String name;
    
    /**混淆Id*/
	private String confusionId;
    
    /**品牌英文名*/
	private String nameEn;

	public String getCarMakes() {
		return carMakes;
	}

	public void setCarMakes(String carMakes) {
		this.carMakes = carMakes;
	}

	/**
	 * isHot is held as a String rather than a boolean, so any hotness test compares text and null
	 * simply means unset.
	 */
	public String getIsHot() {
		return isHot;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAbbr() {
		return abbr;
	}

	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getConfusionId() {
		return confusionId;
	}

	public void setConfusionId(String confusionId) {
		this.confusionId = confusionId;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}
}
