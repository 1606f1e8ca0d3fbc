/*
 * Pairs a name with a list of Item entries; the setter stores the given list as is, and the list
 * stays null until it is set.
 */
package com.pellelin.app.bean;

import java.io.Serializable;
import java.util.List;

public class CarItem implements Serializable{

	private static final long serialVersionUID = 8834599126222098062L;

	private String name;
	
	private List<Item> items;

	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
