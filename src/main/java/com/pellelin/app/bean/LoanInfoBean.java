package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 贷款方案:首付、期数、月供
 */
public class LoanInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 首付 */
	private String firstPayAmount;
	/** 期数 */
	private String loanTerm;
	/** 月供 */
	private String baseMonthPay;

	public String getFirstPayAmount() {
		return firstPayAmount;
	}

	public void setFirstPayAmount(String firstPayAmount) {
		this.firstPayAmount = firstPayAmount;
	}

	public String getLoanTerm() {
		return loanTerm;
	}

	public void setLoanTerm(String loanTerm) {
		this.loanTerm = loanTerm;
	}

	public String getBaseMonthPay() {
		return baseMonthPay;
	}

	public void setBaseMonthPay(String baseMonthPay) {
		this.baseMonthPay = baseMonthPay;
	}
}
