package com.pellelin.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一次违章查询：条件、手机号、查询到的违章记录和所选城市。作为 Intent extra 传递，并以 JSON
 * 保存在违章历史中。
 */
public class IllegalConditionResultBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 查询条件 */
	private IllegalSelectConditionBean condition;

	/** 手机号 */
	private String phoneNumber;

	/** 违章记录，查询前为 null */
	private List<IllegalSelectBean> list;

	/** 所选城市 */
	private IllegalCityBean cityBean;

	/** 供 fastjson 使用 */
	public IllegalConditionResultBean() {}

	public IllegalConditionResultBean(IllegalSelectConditionBean condition, String phoneNumber,
			List<IllegalSelectBean> list, IllegalCityBean cityBean) {
		this.condition = condition;
		this.phoneNumber = phoneNumber;
		this.list = list;
		this.cityBean = cityBean;
	}

	public IllegalSelectConditionBean getCondition() {
		return condition;
	}

	public void setCondition(IllegalSelectConditionBean condition) {
		this.condition = condition;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public List<IllegalSelectBean> getList() {
		return list;
	}

	public void setList(List<IllegalSelectBean> list) {
		this.list = list;
	}

	public IllegalCityBean getCityBean() {
		return cityBean;
	}

	public void setCityBean(IllegalCityBean cityBean) {
		this.cityBean = cityBean;
	}
}
