package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 违章查询条件。批量刷新时以 JSON 数组发给违章服务，字段名即请求参数名。
 */
public class IllegalSelectConditionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 车辆类型代码，如 "01" */
	private String carType;

	/** 省份 */
	private String province;

	/** 城市名称 */
	private String cityName;

	/** 车牌号（含省份简称） */
	private String shopSign;

	/** 发动机号 */
	private String engineNo;

	/** 车架号 */
	private String voitureNo;

	/** 供 fastjson 使用 */
	public IllegalSelectConditionBean() {}

	public IllegalSelectConditionBean(String carType, String province, String cityName,
			String shopSign, String engineNo, String voitureNo) {
		this.carType = carType;
		this.province = province;
		this.cityName = cityName;
		this.shopSign = shopSign;
		this.engineNo = engineNo;
		this.voitureNo = voitureNo;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getShopSign() {
		return shopSign;
	}

	public void setShopSign(String shopSign) {
		this.shopSign = shopSign;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getVoitureNo() {
		return voitureNo;
	}

	public void setVoitureNo(String voitureNo) {
		this.voitureNo = voitureNo;
	}
}
