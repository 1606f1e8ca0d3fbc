/*
 * Holds one car series: its id, name, brand id, brand name and logo path.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 车系信息
 */
public class CarSerialBean implements Serializable{
	
	/**
	 * CarBrandsBean uses the same 2065L. UIDs are checked per class, so the two do not interfere.
	 */
	private static final long serialVersionUID = 2065L;
	
	/**
	 * Fills only id and name; modelId, modelName and serialLogoUrl stay null until their setters
	 * run.
	 */
	public CarSerialBean(String id,String name)
	{
		this.id=id;
		this.name=name;
	}
	
	/**
	 * 空构造方法
	 */
	public CarSerialBean()
	{
		
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**车系名称*/
	private String name;

	/**车系ID*/
	private String id;
	
	/**品牌ID*/
	private String modelId;
	
	/**品牌名称*/
	private String modelName;
	
	/**车系的logo*/
	private String serialLogoUrl;

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	
	public String getSerialLogoUrl() {
		return serialLogoUrl;
	}

	public void setSerialLogoUrl(String serialLogoUrl) {
		this.serialLogoUrl = serialLogoUrl;
	}
}
