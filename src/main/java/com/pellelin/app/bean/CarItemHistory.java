/*
 * A tree node holding a name, a child name, its own Item list and a list of child nodes of the
 * same type, so entries can nest to any depth.
 */
package com.pellelin.app.bean;

import java.io.Serializable;
import java.util.List;

public class CarItemHistory implements Serializable{

	/**
	 * CarItem uses the same UID. Each class is serialized under its own name, so the shared number
	 * causes no clash.
	 */
	private static final long serialVersionUID = 8834599126222098062L;

	private List<CarItemHistory> childs;
	
	private List<Item> items; 

	private String name;
	
	private String childName;

	public List<CarItemHistory> getChilds() {
		return childs;
	}

	public void setChilds(List<CarItemHistory> childs) {
		this.childs = childs;
	}

	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	
	
}
