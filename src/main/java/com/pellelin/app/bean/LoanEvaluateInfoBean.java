package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 贷款计算结果:一个期限(12/24/36期)的还款方案
 */
public class LoanEvaluateInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 还款总额(元) */
	private double totalPayAmount;
	/** 基础月供 */
	private String baseMonthPay;
	/** 追加月供 */
	private String addtionMonthPay;

	public double getTotalPayAmount() {
		return totalPayAmount;
	}

	public void setTotalPayAmount(double totalPayAmount) {
		this.totalPayAmount = totalPayAmount;
	}

	public String getBaseMonthPay() {
		return baseMonthPay;
	}

	public void setBaseMonthPay(String baseMonthPay) {
		this.baseMonthPay = baseMonthPay;
	}

	public String getAddtionMonthPay() {
		return addtionMonthPay;
	}

	public void setAddtionMonthPay(String addtionMonthPay) {
		this.addtionMonthPay = addtionMonthPay;
	}
}
