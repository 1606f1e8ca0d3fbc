/*
 * Carries one sell-car order for display, extending CarBaseBean with order identifiers, status,
 * seller and deal details, and fee and price amounts. Every added field is a String with a plain
 * getter and setter, so amounts and status codes arrive and leave as text, and callers do any
 * parsing or formatting. registerDate is kept in this class's own field through overriding
 * accessors, replacing whatever the parent's versions keep.
 */
package com.pellelin.app.bean;

/**
 * 卖车订单Bean
 */

public class MySellCarOrdersBean extends CarBaseBean {

    /**
     * tocOrderId
     */
    private String tocOrderId;

    /**
     * 单号
     */
    private String orderNo;

    /**
     * 0:失效 100:待成交 200:待交车 300:待评价 400:关闭在线服务订单 500:已完成（评价完成）
     */
    private String orderStatus;

    /**
     * 创建时间
     */
    private String createDate;

    private String sellerName;

    /**
     * 车辆所在城市
     */
    private String vehicleLocation;

    /**
     * 注册时间
     */
    private String registerDate;

    /**
     * 售车成交状态
     */
    private String loanStatusName;

    /**
     * 卖车订单类型
     */
    private String sellerType;

    /**
     * Order amount, deal user and shop, service charge, deposit and transfer below are unvalidated
     * Strings; null means the value was never set, and an empty string is stored as given.
     */
    private String orderAmount;


    private String dealUser;


    private String dealShop;


    private String orderServiceCharge;


    private String orderDeposit;


    private String transfer;

    /**
     * transNo is independent of tocOrderId and orderNo; nothing here links or checks the three
     * identifiers against each other.
     */
    private String transNo;

    /**
     * vehiclePrice and orderAmount are separate fields, so updating one leaves the other
     * unchanged.
     */
    private String vehiclePrice;

    public String getVehiclePrice() {
        return vehiclePrice;
    }

    public void setVehiclePrice(String vehiclePrice) {
        this.vehiclePrice = vehiclePrice;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public String getOrderDeposit() {
        return orderDeposit;
    }

    public void setOrderDeposit(String orderDeposit) {
        this.orderDeposit = orderDeposit;
    }

    public String getOrderServiceCharge() {
        return orderServiceCharge;
    }

    public void setOrderServiceCharge(String orderServiceCharge) {
        this.orderServiceCharge = orderServiceCharge;
    }


    public String getDealShop() {
        return dealShop;
    }

    public void setDealShop(String dealShop) {
        this.dealShop = dealShop;
    }

    public String getDealUser() {
        return dealUser;
    }

    public void setDealUser(String dealUser) {
        this.dealUser = dealUser;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getSellerType() {
        return sellerType;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }

    public String getLoanStatusName() {
        return loanStatusName;
    }

    public void setLoanStatusName(String loanStatusName) {
        this.loanStatusName = loanStatusName;
    }

    /**
     * @return 返回 tocOrderId 属性值 .
     */
    public String getTocOrderId() {
        return tocOrderId;
    }

    /**
     * @param tocOrderId 设置 tocOrderId 属性值为参数值 tocOrderId .
     */
    public void setTocOrderId(String tocOrderId) {
        this.tocOrderId = tocOrderId;
    }

    /**
     * @return 返回 orderNo 属性值 .
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * @param orderNo 设置 orderNo 属性值为参数值 orderNo .
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * @return 返回 orderStatus 属性值 .
     */
    public String getOrderStatus() {
        // Status is kept as text, so the codes in the field's comment must be compared as strings
        // such as "100", not as ints; null means no status was set.
        return orderStatus;
    }

    /**
     * @param orderStatus 设置 orderStatus 属性值为参数值 orderStatus .
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * @return 返回 createDate 属性值 .
     */
    public String getCreateDate() {
        return createDate;
    }

    /**
     * @param createDate 设置 createDate 属性值为参数值 createDate .
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * @return 返回 sellerName 属性值 .
     */
    public String getSellerName() {
        return sellerName;
    }

    /**
     * @param sellerName 设置 sellerName 属性值为参数值 sellerName .
     */
    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     * @return 返回 vehicleLocation 属性值 .
     */
    public String getVehicleLocation() {
        return vehicleLocation;
    }

    /**
     * @param vehicleLocation 设置 vehicleLocation 属性值为参数值 vehicleLocation .
     */
    public void setVehicleLocation(String vehicleLocation) {
        // This class does not override CarBaseBean's getVehicleLocationName, so setting
        // vehicleLocation here does not change what that accessor returns.
        this.vehicleLocation = vehicleLocation;
    }

    /**
     * @return 返回 registerDate 属性值 .
     */
    @Override
    public String getRegisterDate() {
        // Overrides the parent accessor, so a caller holding this object as a CarBaseBean gets
        // this subclass field.
        return registerDate;
    }

    /**
     * @param registerDate 设置 registerDate 属性值为参数值 registerDate .
     */
    @Override
    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

}
