/*
 * Wraps a CarModelsBean with an int type, a String key and a needLine flag. The constructor sets
 * all four fields, and the class has no no-argument constructor, so every instance starts with
 * them set.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

public class CarModelsListBean implements Serializable{
	
	private static final long serialVersionUID = 2067L;
	
	public CarModelsListBean(CarModelsBean carModelBean,int type,String key,boolean needLine){
		this.carModelBean = carModelBean;
		this.type = type;
		this.key = key;
		this.needLine=needLine;
	}

	/**
	 * The property name that this accessor defines is mCarModelBean, not carModelBean.
	 */
	public CarModelsBean getmCarModelBean() {
		return carModelBean;
	}

	public void setmCarModelBean(CarModelsBean carModelBean) {
		this.carModelBean = carModelBean;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	public boolean getNeedLine() {
		return needLine;
	}

	public void setNeedLine(boolean needLine) {
		this.needLine = needLine;
	}


	private CarModelsBean carModelBean;
	
	private int type;
	
	private String key;
	
	private  boolean needLine;
}
