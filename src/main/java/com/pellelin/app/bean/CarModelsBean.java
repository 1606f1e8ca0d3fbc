/*
 * A serializable record for one car model, holding its ids, names, years, displacement,
 * transmission, price, status and image fields, all as Strings. Nothing is parsed or checked, so
 * null, empty and malformed text pass through unchanged. Most accessors mirror their field names,
 * but several do not, and a mapper that works through accessors then sees property names that
 * differ from the field names.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

public class CarModelsBean implements Serializable{
	
	private static final long serialVersionUID = 2066L;
	
	/** 车型ID*/
	private String id;
	
	/** 出厂年款*/
	private String productionYear;
	
	/** 排量*/
	private String displacement;
    
    /**变速箱类型*/
	private String bsxlx;
    
    /**变速箱档位数*/
	private String bsxms;
    
    /**车型昵称*/
	private String cx;
    
    /**新车备注*/
	private String xsbb;
	
	/**年份*/
	private String ssnf;
	
	/**类型*/
	private String clsbm;
	
	/** 车名 */
	private String carModelName;
	
	/** 车系ID */ 
	private String carSerialId;
	
	/** 车系名称 */
	private String carSerialName;
	
	/** 车款标准名称,配置页标准车款名称*/
	private String trimName;
	
	/** 状态 */
	private String status;
	
    /**上市月份*/
    private String ssyf;
    
    /** 车款名称*/
	private String csxs;
   
    /**车型ID*/
	private String tcnf;
    
    /**换版标志*/
	private String hbbz;
    
    /**车型外键ID*/
	private String lyId;
    
    /**是否首款车*/
	private String firstCarId;
    
    /**指导价*/
	private String zdjj;
    
    /**生产状态*/
	private String sczt;
    
    /**混淆车型ID*/
	private String confusionTrimId;
    
    /**预期销量*/
	private String expectedScale;
    
    /**创建时间*/
	private String createDate;
    
    /**车型ID*/
	private String carModelId;
    
    /**品牌ID*/
	private String carMakeId;
    
    /**车辆类型*/
	private String carType;
    
    /**标准图片地址*/
	private String carImageUrl;
    
    /**车系状态*/
	private String sszt;
    
    /**车辆级别*/
	private String carLevel;
    
    /**品牌名称*/
	private String carMakeName;
    
    /**车辆产地*/
	private String country;
	
	public String getCarSerialId() {
		return carSerialId;
	}

	public void setCarSerialId(String carSerialId) {
		this.carSerialId = carSerialId;
	}

	public String getBsxlx() {
		return bsxlx;
	}

	public void setBsxlx(String bsxlx) {
		this.bsxlx = bsxlx;
	}

	/**
	 * This pair reads and writes productionYear, but the JavaBeans property it defines is named
	 * scnf. A mapper that goes through accessors therefore uses the key scnf, while one that reads
	 * fields uses productionYear.
	 */
	public String getScnf() {
		return productionYear;
	}

	public void setScnf(String productionYear) {
		this.productionYear = productionYear;
	}

	/**
	 * Same split as getScnf: the property is pl, and the backing field is displacement.
	 */
	public String getPl() {
		return displacement;
	}

	public void setPl(String displacement) {
		this.displacement = displacement;
	}

	public String getCarSerialName() {
		return carSerialName;
	}

	public void setCarSerialName(String carSerialName) {
		this.carSerialName = carSerialName;
	}

	public String getTcnf() {
		return tcnf;
	}

	public void setTcnf(String tcnf) {
		this.tcnf = tcnf;
	}

	public String getClsbm() {
		return clsbm;
	}

	public void setClsbm(String clsbm) {
		this.clsbm = clsbm;
	}

	public String getHbbz() {
		return hbbz;
	}

	public void setHbbz(String hbbz) {
		this.hbbz = hbbz;
	}

	/**
	 * getId, getTcnf and getCarModelId read three separate fields whose own labels are identical.
	 * Setting one leaves the other two unchanged, so callers must use the one that their data
	 * source fills.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLyId() {
		return lyId;
	}

	public void setLyId(String lyId) {
		this.lyId = lyId;
	}

	public String getXsbb() {
		return xsbb;
	}

	public void setXsbb(String xsbb) {
		this.xsbb = xsbb;
	}

	/**
	 * firstCarId is text as well, so any yes/no reading of it depends on the comparison the caller
	 * makes.
	 */
	public String getFirstCarId() {
		return firstCarId;
	}

	public void setFirstCarId(String firstCarId) {
		this.firstCarId = firstCarId;
	}

	public String getTrimName() {
		return trimName;
	}

	public void setTrimName(String trimName) {
		this.trimName = trimName;
	}

	/**
	 * Returned exactly as stored. Nothing converts it to a number here, so a caller that parses it
	 * must cope with null or non-numeric text.
	 */
	public String getZdjj() {
		return zdjj;
	}

	public void setZdjj(String zdjj) {
		this.zdjj = zdjj;
	}

	public String getSczt() {
		return sczt;
	}

	public void setSczt(String sczt) {
		this.sczt = sczt;
	}

	public String getBsxms() {
		return bsxms;
	}

	public void setBsxms(String bsxms) {
		this.bsxms = bsxms;
	}

	public String getCarModelId() {
		return carModelId;
	}

	public void setCarModelId(String carModelId) {
		this.carModelId = carModelId;
	}

	public String getCarMakeName() {
		return carMakeName;
	}

	public void setCarMakeName(String carMakeName) {
		this.carMakeName = carMakeName;
	}

	public String getCarMakeId() {
		return carMakeId;
	}

	public void setCarMakeId(String carMakeId) {
		this.carMakeId = carMakeId;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarImageUrl() {
		return carImageUrl;
	}

	public void setCarImageUrl(String carImageUrl) {
		this.carImageUrl = carImageUrl;
	}

	public String getSszt() {
		return sszt;
	}

	public void setSszt(String sszt) {
		this.sszt = sszt;
	}

	/**
	 * Reads nk, which is declared near the end of the class. Java lets a field be used before its
	 * textual declaration, so where it is declared does not change behaviour.
	 */
	public String getNk() {
		return nk;
	}

	public void setNk(String nk) {
		this.nk = nk;
	}

	public String getCx() {
		return cx;
	}

	public void setCx(String cx) {
		this.cx = cx;
	}

	public String getCarLevel() {
		return carLevel;
	}

	public void setCarLevel(String carLevel) {
		this.carLevel = carLevel;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getExpectedScale() {
		return expectedScale;
	}

	public void setExpectedScale(String expectedScale) {
		this.expectedScale = expectedScale;
	}

	/**
	 * The date is a String, so its format is whatever the setter received. Comparing or ordering
	 * dates needs a conversion that this class does not do.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getSsyf() {
		return ssyf;
	}

	public void setSsyf(String ssyf) {
		this.ssyf = ssyf;
	}

	public String getConfusionTrimId() {
		return confusionTrimId;
	}

	public void setConfusionTrimId(String confusionTrimId) {
		this.confusionTrimId = confusionTrimId;
	}

	public String getSsnf() {
		return ssnf;
	}

	public void setSsnf(String ssnf) {
		this.ssnf = ssnf;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCarModelName() {
		return carModelName;
	}

	public void setCarModelName(String carModelName) {
		this.carModelName = carModelName;
	}

	/** 年款 */ 
	private String nk;

	public String getCsxs() {
		return csxs;
	}

	public void setCsxs(String csxs) {
		this.csxs = csxs;
	}
}
