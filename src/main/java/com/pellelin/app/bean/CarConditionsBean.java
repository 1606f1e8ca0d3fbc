/*
 * A filter condition that can nest. Each instance carries a name, a numeric id, a selected value
 * and value id, a checked flag, and an optional list of child conditions of the same type, so the
 * instances form a tree that callers walk through getConditionList.
 */
package com.pellelin.app.bean;

import java.io.Serializable;
import java.util.List;

public class CarConditionsBean extends EntityBase implements Serializable{
	
	private static final long serialVersionUID =1L;
	
	/**
	 * The list stays null until setConditionList is called, because no constructor creates it, so
	 * code walking the tree must handle null as well as an empty list.
	 */
	private List<CarConditionsBean> conditionList;
	
	private int conditionId;
	
	/**
	 * The checked flag starts false under every constructor, and only setCheck changes it.
	 */
	private boolean check;
	
	/** 是否包含子选项条件*/
	private boolean containChild=true;
	
	private String conditionName;
	
	private String conditionValue;
	
	private int conditionValueId;
	
	/**
	 * 空构造方法
	 */
	public CarConditionsBean(){
		
	}
	
	public CarConditionsBean(String conditionName,int conditionId){
		this.conditionName=conditionName;
		this.conditionId= conditionId;
	}

	/**
	 * This is the only constructor that can clear containChild; the no-argument and two-argument
	 * constructors leave it at its true default.
	 */
	public CarConditionsBean(String conditionName,int conditionId,boolean containChild){
		this.conditionName=conditionName;
		this.conditionId= conditionId;
		this.containChild=containChild;
	}
	public List<CarConditionsBean> getConditionList() {
		return conditionList;
	}

	public void setConditionList(List<CarConditionsBean> conditionList) {
		this.conditionList = conditionList;
	}
	
	public int getConditionId() {
		return conditionId;
	}

	public void setConditionId(int conditionId) {
		this.conditionId = conditionId;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isContainChild() {
		return containChild;
	}

	public void setContainChild(boolean containChild) {
		this.containChild = containChild;
	}

	public String getConditionName() {
		return conditionName;
	}

	public void setConditionName(String conditionName) {
		this.conditionName = conditionName;
	}
	
	public String getConditionValue() {
		return conditionValue;
	}

	public void setConditionValue(String conditionValue) {
		this.conditionValue = conditionValue;
	}

	public int getConditionValueId() {
		return conditionValueId;
	}

	public void setConditionValueId(int conditionValueId) {
		this.conditionValueId = conditionValueId;
	}
}
