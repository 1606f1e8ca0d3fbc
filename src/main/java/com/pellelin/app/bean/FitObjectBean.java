/*
 * Bundles a single brand and single series value with lists of brands and series, plus an int
 * type, a section string and a frame number. The class has no logic or constructor of its own, so
 * every field starts at its Java default.
 */
package com.pellelin.app.bean;

import java.io.Serializable;
import java.util.List;

public class FitObjectBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The type is 0 until it is set, and nothing in this class reads or checks it.
	 */
	private int type;
	private CarBrandsBean carBrandBean;
	/**
	 * Both lists are stored as given and start null, so code that reads them must check for null
	 * before iterating.
	 */
	private List<CarBrandsBean> list;
	private CarSerialBean carSerialBean;
	private List<CarSerialBean> carSerialList;
	// 触发车型列表的车系
	private String section;
	// 车架号
	private String carNumber;

	
	public CarSerialBean getCarSerialBean() {
		return carSerialBean;
	}

	public void setCarSerialBean(CarSerialBean carSerialBean) {
		this.carSerialBean = carSerialBean;
	}

	
	public List<CarSerialBean> getCarSerialList() {
		return carSerialList;
	}

	public void setCarSerialList(List<CarSerialBean> carSerialList) {
		this.carSerialList = carSerialList;
	}

	public CarBrandsBean getCarBrandBean() {
		return carBrandBean;
	}

	public void setCarBrandBean(CarBrandsBean carBrandBean) {
		this.carBrandBean = carBrandBean;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public List<CarBrandsBean> getList() {
		return list;
	}

	public void setList(List<CarBrandsBean> list) {
		this.list = list;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
