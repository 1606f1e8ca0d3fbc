package com.pellelin.app.bean;

import java.util.List;

/**
 * 违章历史的一项：车牌号和该车的查询结果。整个历史以 JSON 数组保存在 illegal_save_data 中。
 */
public class IllegalJsonToStringBean {

	/** 车牌号 */
	private String key;

	/** 查询结果，只用第一项 */
	private List<IllegalConditionResultBean> list;

	/** 供 fastjson 使用 */
	public IllegalJsonToStringBean() {}

	public IllegalJsonToStringBean(String key, List<IllegalConditionResultBean> list) {
		this.key = key;
		this.list = list;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<IllegalConditionResultBean> getList() {
		return list;
	}

	public void setList(List<IllegalConditionResultBean> list) {
		this.list = list;
	}
}
