/*
 * An area record holding its own id, area id, name, phone area code, parent id, larger-region code
 * and name, and pinyin, each a String with plain accessors.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's members. Adding,
 * removing or retyping any member changes that value and makes previously serialized CityBean data
 * unreadable.
 */
public class CityBean implements Serializable{
	
	/**areaId*/
	private  String areaId;
	
	/**区域名称*/
	private  String name;
	
	/**电话区号*/
	private  String phoneAreaCode;
	
	/**父ID*/
	private  String parentId;
	
	/**大区Id*/
	private  String bigAreaCode;
	
	/**大区名称*/
	private  String bigAreaName;
	
	/**地区拼音*/
	private  String areaPinyin;
	
	
	public String getAreaPinyin() {
		return areaPinyin;
	}

	public void setAreaPinyin(String areaPinyin) {
		this.areaPinyin = areaPinyin;
	}

	/**
	 * id is a separate field from areaId; setting either one leaves the other untouched.
	 */
	private String  id;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneAreaCode() {
		return phoneAreaCode;
	}

	public void setPhoneAreaCode(String phoneAreaCode) {
		this.phoneAreaCode = phoneAreaCode;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getBigAreaCode() {
		return bigAreaCode;
	}

	public void setBigAreaCode(String bigAreaCode) {
		this.bigAreaCode = bigAreaCode;
	}

	public String getBigAreaName() {
		return bigAreaName;
	}

	public void setBigAreaName(String bigAreaName) {
		this.bigAreaName = bigAreaName;
	}
}
