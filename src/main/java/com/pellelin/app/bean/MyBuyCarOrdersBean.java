package com.pellelin.app.bean;

/**
 * 买车订单Bean
 */
public class MyBuyCarOrdersBean extends CarBaseBean {

    private static final long serialVersionUID = 1L;

    /** tocOrderId */
    private String tocOrderId;
    /** 订单号 */
    private String orderNo;
    /** 订单状态（文字） */
    private String orderStatus;
    /** 订单金额（元） */
    private String orderAmount;
    /** 服务费（元） */
    private String orderServiceCharge;
    /** 创建时间（毫秒） */
    private String createDate;
    /** 质保生效时间 */
    private String effectiveStartDate;
    /** 是否需要贷款 */
    private boolean needLoan;
    /** 卖家类型 */
    private String sellerType;
    /** 卖家名称 */
    private String sellerName;
    /** 车辆所在城市 */
    private String vehicleLocation;

    public String getTocOrderId() {
        return tocOrderId;
    }

    public void setTocOrderId(String tocOrderId) {
        this.tocOrderId = tocOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderServiceCharge() {
        return orderServiceCharge;
    }

    public void setOrderServiceCharge(String orderServiceCharge) {
        this.orderServiceCharge = orderServiceCharge;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public void setEffectiveStartDate(String effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public boolean getNeedLoan() {
        return needLoan;
    }

    public void setNeedLoan(boolean needLoan) {
        this.needLoan = needLoan;
    }

    public String getSellerType() {
        return sellerType;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getVehicleLocation() {
        return vehicleLocation;
    }

    public void setVehicleLocation(String vehicleLocation) {
        this.vehicleLocation = vehicleLocation;
    }
}
