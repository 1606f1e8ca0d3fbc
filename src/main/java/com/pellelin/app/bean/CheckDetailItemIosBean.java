/*
 * One inspection finding placed on an image: the picture path, x and y position, description,
 * parent check item, severity level, large image and part name. All of them are Strings with plain
 * accessors.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

public class CheckDetailItemIosBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public CheckDetailItemIosBean(){}
	
   	/**图片路径*/
     private String path;
	
	/**x坐标*/
	private String positionx;
	
	/**y坐标*/
	private String positiony;
	
	/**评估信息*/
	private String descs;
	
	/**所属配置检测项*/
	private String parentItem;
	
	/**问题等级*/
	private String harmLevel;
	
	/**问题大图*/
	private String harmBigImg;
	
	/**部件名称*/
	private String partName;
	
	
	
	
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * The coordinate comes back as text. A caller that places a marker must parse it and handle
	 * null or non-numeric values itself, since nothing here converts it.
	 */
	public String getPositionx() {
		return positionx;
	}

	public void setPositionx(String positionx) {
		this.positionx = positionx;
	}

	public String getPositiony() {
		return positiony;
	}

	public void setPositiony(String positiony) {
		this.positiony = positiony;
	}

	public String getDescs() {
		return descs;
	}

	public void setDescs(String descs) {
		this.descs = descs;
	}

	public String getParentItem() {
		return parentItem;
	}

	public void setParentItem(String parentItem) {
		this.parentItem = parentItem;
	}
	
	/**
	 * The level is free text too, so any ordering or comparison of levels is left to the caller.
	 */
	public String getHarmLevel() {
		return harmLevel;
	}

	public void setHarmLevel(String harmLevel) {
		this.harmLevel = harmLevel;
	}
	
	
	public String getHarmBigImg() {
		return harmBigImg;
	}

	public void setHarmBigImg(String harmBigImg) {
		this.harmBigImg = harmBigImg;
	}
	
	
	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	
}
