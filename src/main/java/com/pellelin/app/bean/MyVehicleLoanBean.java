/*
 * Carries one vehicle-loan car entry, extending CarBaseBean with order amount, order number, a
 * small picture URL, loan amount and loan status name. Each is a String stored and returned as
 * given, and reads as null until set.
 */
package com.pellelin.app.bean;

/**
 * 车抵贷车辆Bean
 */

public class MyVehicleLoanBean extends CarBaseBean {

    /**
     * 订金
     */
    private String orderAmount;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * 订单编号
     */
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 图片Url
     */
    private String smallStandardPicUrl;

    /**
     * Returns the URL as set, with no fallback when it is null.
     */
    public String getSmallStandardPicUrl() {
        return smallStandardPicUrl;
    }

    public void setSmallStandardPicUrl(String smallStandardPicUrl) {
        this.smallStandardPicUrl = smallStandardPicUrl;
    }

    /**
     * 贷款额度
     */
    private java.lang.String loanAmount;

    /**
     * 贷款状态名称
     */
    private java.lang.String loanStatusName;

    /**
     * @return 返回 loanAmount 属性值 .
     */
    public java.lang.String getLoanAmount() {
        // Loan amount is text; callers must parse it before arithmetic, and an unset value returns
        // null.
        return loanAmount;
    }

    /**
     * @param loanAmount 设置 loanAmount 属性值为参数值 .
     */
    public void setLoanAmount(java.lang.String loanAmount) {
        this.loanAmount = loanAmount;
    }

    /**
     * @return 返回 loanStatusName 属性值 .
     */
    public java.lang.String getLoanStatusName() {
        return loanStatusName;
    }

    /**
     * @param loanStatusName 设置 loanStatusName 属性值为参数值 loanStatusName .
     */
    public void setLoanStatusName(java.lang.String loanStatusName) {
        this.loanStatusName = loanStatusName;
    }

}
