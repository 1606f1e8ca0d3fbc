package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 一条违章记录，取自违章查询结果的 regulations 数组。字段名与返回的 JSON 一致（porint 即
 * 如此拼写）。
 */
public class IllegalSelectBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public IllegalSelectBean() {}

	/** 违章时间（毫秒），0 表示没有，改用 violationTime */
	private long violationDate;

	/** 违章时间文字 */
	private String violationTime;

	/** 违章地点 */
	private String violationRoad;

	/** 违章行为 */
	private String regulationName;

	/** 扣分 */
	private int porint;

	/** 罚款金额 */
	private int fineAmount;

	public long getViolationDate() {
		return violationDate;
	}

	public void setViolationDate(long violationDate) {
		this.violationDate = violationDate;
	}

	public String getViolationTime() {
		return violationTime;
	}

	public void setViolationTime(String violationTime) {
		this.violationTime = violationTime;
	}

	public String getViolationRoad() {
		return violationRoad;
	}

	public void setViolationRoad(String violationRoad) {
		this.violationRoad = violationRoad;
	}

	public String getRegulationName() {
		return regulationName;
	}

	public void setRegulationName(String regulationName) {
		this.regulationName = regulationName;
	}

	public int getPorint() {
		return porint;
	}

	public void setPorint(int porint) {
		this.porint = porint;
	}

	public int getFineAmount() {
		return fineAmount;
	}

	public void setFineAmount(int fineAmount) {
		this.fineAmount = fineAmount;
	}
}
