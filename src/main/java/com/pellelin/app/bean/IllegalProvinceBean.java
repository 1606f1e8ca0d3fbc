package com.pellelin.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 违章查询省份及其城市。由 IllegalCityXmlHandler 从区域 XML 的 province 元素填充，以 JSON
 * 缓存并作为 Intent extra 传递。
 */
public class IllegalProvinceBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public IllegalProvinceBean() {}

	/** 省份名称 */
	private String provinceName;

	/** 车牌简称 */
	private String provinceAbbr;

	/** 省内城市 */
	private List<IllegalCityBean> listCity;

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getProvinceAbbr() {
		return provinceAbbr;
	}

	public void setProvinceAbbr(String provinceAbbr) {
		this.provinceAbbr = provinceAbbr;
	}

	public List<IllegalCityBean> getListCity() {
		return listCity;
	}

	public void setListCity(List<IllegalCityBean> listCity) {
		this.listCity = listCity;
	}
}
