package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 违章查询城市。由 IllegalCityXmlHandler 从区域 XML 的 city 元素填充，以 JSON 缓存并作为
 * Intent extra 传递。所有值都是 String。
 */
public class IllegalCityBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public IllegalCityBean() {}

	/** 城市名称 */
	private String cityName;

	/** 发动机号规则："1" 为全部，其他数字为最少位数，空为不需要 */
	private String ein;

	/** 车架号规则："17" 为全部，其他数字为最少位数，空为不需要 */
	private String vin;

	/** 缩写 */
	private String abbr;

	/** 是否支持查询，只有 "true" 算支持 */
	private String isSupport;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getEin() {
		return ein;
	}

	public void setEin(String ein) {
		this.ein = ein;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getAbbr() {
		return abbr;
	}

	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}

	public String getIsSupport() {
		return isSupport;
	}

	public void setIsSupport(String isSupport) {
		this.isSupport = isSupport;
	}
}
