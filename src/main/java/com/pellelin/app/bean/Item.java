package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 配置项:名称和描述
 */
public class Item implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String describe;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
