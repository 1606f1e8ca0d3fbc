/*
 * Holds the detail data for one vehicle: identity and model text, registration and inspection
 * dates, mileage and emissions, prices and loan terms, location, warranty, seller store details
 * and checking state. Every instance field is a String with a plain getter and setter, so numbers,
 * dates and flags such as sellerType and isCheck pass through as text and callers compare or parse
 * them. Fields are declared in scattered places among the accessors; Java resolves them across the
 * whole class body, and all start as null. The class is Serializable with a fixed
 * serialVersionUID, which a static getter also exposes.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 车辆详情数据基类
 */

public class VehicleDetailInfo implements Serializable {

    /**
     * 月供
     */
    private String monthPay;

    /**
     * 首付
     */
    private String firstPay;

    /**
     * 还款期数
     */
    private String loanTerm;

    /**
     * 0:图拍照卖车车辆1：已经检测过的卖车车辆2：卖车评估车辆
     */
    private String sellerType;

    /**
     * transferRecord and lastTransferDate are separate texts; nothing keeps the date consistent
     * with the record.
     */
    private String transferRecord;

    private String lastTransferDate;

    /**
     * vehicleModelAll is separate from vehicleName, modelName and yearStyle; no accessor builds
     * one from the others.
     */
    private String vehicleModelAll;

    private String trafficPolicyEndDate;

    private String annualCheckValidDate;

    /**
     * vin and code are stored as given, with no length or format check.
     */
    private String vin;

    private String code;

    /**
     * Reads a field declared further down; declaration order does not matter for instance fields
     * used inside methods.
     */
    public String getVehicleUsage() {
        return vehicleUsage;
    }

    public void setVehicleUsage(String vehicleUsage) {
        this.vehicleUsage = vehicleUsage;
    }

    public String getFirstOwnerVehicle() {
        return firstOwnerVehicle;
    }

    public void setFirstOwnerVehicle(String firstOwnerVehicle) {
        this.firstOwnerVehicle = firstOwnerVehicle;
    }

    /**
     * Declared after the accessors that use it, which Java allows; both fields default to null.
     */
    private String vehicleUsage;

    private String firstOwnerVehicle;

    public String getConsultPhone() {
        return consultPhone;
    }

    public void setConsultPhone(String consultPhone) {
        this.consultPhone = consultPhone;
    }

    /**
     * 咨询电话
     */
    private String consultPhone;

    /**
     * 车辆所在城市
     */
    private String vehicleLocation;

    /**
     * Service charge is text like the prices, so arithmetic needs parsing by the caller; null
     * means not supplied.
     */
    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    private String serviceCharge;

    /**
     * 评估价（含税）
     */
    private String taxInclusivePrice;

    /**
     * savingPrice is stored independently of salePrice, marketPrice and taxInclusivePrice; it is
     * not computed from them here.
     */
    private String savingPrice;

    public String getTaxInclusivePrice() {
        return taxInclusivePrice;
    }

    public void setTaxInclusivePrice(String taxInclusivePrice) {
        this.taxInclusivePrice = taxInclusivePrice;
    }

    public String getSavingPrice() {
        return savingPrice;
    }

    public void setSavingPrice(String savingPrice) {
        this.savingPrice = savingPrice;
    }

    /**
     * vehicleLocationCode, vehicleLocation and vehicleLocationName are three separate fields;
     * setting one leaves the other two unchanged.
     */
    public String getVehicleLocationCode() {
        return vehicleLocationCode;
    }

    public void setVehicleLocationCode(String vehicleLocationCode) {
        this.vehicleLocationCode = vehicleLocationCode;
    }

    /**
     * Warranty type is returned as set, with no mapping to a fixed set of values in this class.
     */
    public String getWarrantyType() {
        return warrantyType;
    }

    public void setWarrantyType(String warrantyType) {
        this.warrantyType = warrantyType;
    }

    /**
     * 保修政策
     */
    private String warrantyType;

    /**
     * 车辆所在城市的Code
     */
    private String vehicleLocationCode;

    /**
     * 图
     */
    private String picUrl;

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 规格名称
     */
    private String modelName;

    /**
     * 年款
     */
    private String yearStyle;

    /**
     * 品牌车型年款
     */
    private String vehicleName;

    /**
     * 当前车辆出厂日期
     */
    private String makeDate;

    /**
     * 车辆的排量
     */
    private String displacement;

    /**
     * 变速器
     */
    private String transmissionType;

    /**
     * 车辆的车价
     */
    private String salePrice;

    /**
     * 车辆市场价
     */
    private String marketPrice;

    /**
     * 车辆登记时间
     */
    private String registerDate;

    /**
     * 当前车辆公里数
     */
    private String currentMileage;

    /**
     * 车辆排放标准
     */
    private String emissionStandard;

    /**
     * 车辆所在城市
     */
    private String vehicleLocationName;

    /**
     * Dates such as this one stay unparsed Strings, so the format is whatever the source supplied
     * and no validity check happens here.
     */
    public String getTrafficPolicyEndDate() {
        return trafficPolicyEndDate;
    }

    public void setTrafficPolicyEndDate(String trafficPolicyEndDate) {
        this.trafficPolicyEndDate = trafficPolicyEndDate;
    }

    /**
     * Annual inspection validity date, kept as unparsed text like the other dates; an expired date
     * is not detected here.
     */
    public String getAnnualCheckValidDate() {
        return annualCheckValidDate;
    }

    public void setAnnualCheckValidDate(String annualCheckValidDate) {
        this.annualCheckValidDate = annualCheckValidDate;
    }

    public String getVehicleModelAll() {
        return vehicleModelAll;
    }

    public void setVehicleModelAll(String vehicleModelAll) {
        this.vehicleModelAll = vehicleModelAll;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getTransferRecord() {
        return transferRecord;
    }

    public void setTransferRecord(String transferRecord) {
        this.transferRecord = transferRecord;
    }

    public String getLastTransferDate() {
        return lastTransferDate;
    }

    public void setLastTransferDate(String lastTransferDate) {
        this.lastTransferDate = lastTransferDate;
    }

    /**
     * 选取体验车辆的Id
     */
    private String itemNo;

    /**
     * tocItemId and itemNo are distinct identifiers held side by side; neither is derived from the
     * other.
     */
    private String tocItemId;

    /**
     * @return 返回 vehicleLocationName 属性值 .
     */
    public String getVehicleLocationName() {
        return vehicleLocationName;
    }

    /**
     * @param vehicleLocationName 设置 vehicleLocationName 属性值为参数值 vehicleLocationName .
     */
    public void setVehicleLocationName(String vehicleLocationName) {
        this.vehicleLocationName = vehicleLocationName;
    }

    /**
     * 是否鉴定过 ， 0为没鉴定过 ， 1为已经鉴定过
     */
    private String isCheck;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getTocItemId() {
        return tocItemId;
    }

    public void setTocItemId(String tocItemId) {
        this.tocItemId = tocItemId;
    }

    /**
     * Fixed at 1L, so Java serialization keeps accepting older streams after compatible changes
     * such as added fields, which then read as null.
     */
    private static final long serialVersionUID = 1L;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * salePrice and marketPrice are independent texts; this class derives no difference or saving
     * from them.
     */
    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * Returns the check flag as text, so callers compare against "0" or "1" as strings; null means
     * the flag was never set.
     */
    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    /**
     * Registration date text, separate from makeDate; the class does not compute the vehicle's age
     * from either.
     */
    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    /**
     * Mileage is text, so callers must parse it before comparing values; null means it was not
     * supplied.
     */
    public String getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(String currentMileage) {
        this.currentMileage = currentMileage;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    /**
     * picUrl is a single URL string; it is returned as set, and null when absent.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getYearStyle() {
        return yearStyle;
    }

    /**
     * Static accessor for the constant 1L, shaped like a bean getter though it belongs to the
     * class rather than an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public void setYearStyle(String yearStyle) {
        this.yearStyle = yearStyle;
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public void setTransmissionType(String transmissionType) {
        this.transmissionType = transmissionType;
    }

    /**
     * 编号
     */
    private String sellerId;
    /**
     * 店名
     */
    private String sellerName;

    /**
     * 门店地址
     */
    private String sellerLocation;

    /**
     * 在售同款数
     */
    private String sellingCount;

    /**
     * @return 返回 sellerId 属性值 .
     */
    public String getSellerId() {
        // Seller id, name, location and selling count are separate Strings; sellingCount is a
        // count kept as text, so it needs parsing before use as a number.
        return sellerId;
    }

    /**
     * @param sellerId 设置 sellerId 属性值为参数值 sellerId .
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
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
     * @return 返回 sellerLocation 属性值 .
     */
    public String getSellerLocation() {
        return sellerLocation;
    }

    /**
     * @param sellerLocation 设置 sellerLocation 属性值为参数值 sellerLocation .
     */
    public void setSellerLocation(String sellerLocation) {
        this.sellerLocation = sellerLocation;
    }

    /**
     * @return 返回 sellingCount 属性值 .
     */
    public String getSellingCount() {
        return sellingCount;
    }

    /**
     * @param sellingCount 设置 sellingCount 属性值为参数值 sellingCount .
     */
    public void setSellingCount(String sellingCount) {
        this.sellingCount = sellingCount;
    }

    /**
     * @return 返回 vehicleName 属性值 .
     */
    public String getVehicleName() {
        return vehicleName;
    }

    /**
     * @param vehicleName 设置 vehicleName 属性值为参数值 vehicleName .
     */
    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    /**
     * @return 返回 makeDate 属性值 .
     */
    public String getMakeDate() {
        return makeDate;
    }

    /**
     * @param makeDate 设置 makeDate 属性值为参数值 makeDate .
     */
    public void setMakeDate(String makeDate) {
        this.makeDate = makeDate;
    }

    /**
     * 车辆类型
     */
    private String vehicleType;

    /**
     * @return 返回 vehicleType 属性值 .
     */
    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * @param vehicleType 设置 vehicleType 属性值为参数值 vehicleType .
     */
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * 车辆颜色
     */
    private String vehicleColor;

    /**
     * @return 返回 vehicleColor 属性值 .
     */
    public String getVehicleColor() {
        // Color text as given, with no mapping to a code.
        return vehicleColor;
    }

    /**
     * @param vehicleColor 设置 vehicleColor 属性值为参数值 vehicleColor .
     */
    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    /**
     * 车辆的全款
     */
    private String totalPrice;

    /**
     * @return 返回 totalPrice 属性值 .
     */
    public String getTotalPrice() {
        // totalPrice is stored as given and is not computed from firstPay, monthPay and loanTerm,
        // so callers keep them consistent.
        return totalPrice;
    }

    /**
     * @param totalPrice 设置 totalPrice 属性值为参数值 totalPrice .
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Monthly payment text, independent of loanTerm; a change to one does not update the other.
     */
    public String getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(String monthPay) {
        this.monthPay = monthPay;
    }

    public String getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(String firstPay) {
        this.firstPay = firstPay;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    /**
     * sellerType here is this class's own field; its codes, per its comment, must be compared as
     * strings.
     */
    public String getSellerType() {
        return sellerType;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns vehicleLocation only, not vehicleLocationName or vehicleLocationCode, which have
     * their own accessors.
     */
    public String getVehicleLocation() {
        return vehicleLocation;
    }

    public void setVehicleLocation(String vehicleLocation) {
        this.vehicleLocation = vehicleLocation;
    }
}
