/*
 * A configuration highlight made of a name and an image reference, both Strings, with an explicit
 * empty constructor and plain accessors.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

public class HighLightConfigBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public HighLightConfigBean(){}
	
	/** 配置名称*/
	private String name;
	
	/** 配置图片*/
	private String img;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
