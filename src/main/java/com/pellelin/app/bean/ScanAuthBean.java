package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * Plain data holder in which every setter stores its argument unchecked, so null and empty values
 * are kept as they are.
 */
public class ScanAuthBean implements Serializable {
    /**
     * Fixed at 1 so serialized copies stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String address;
    private String auditReasonName;
    /**
     * 车辆Id
     */
    private String carId;
    /**
     * 上次鉴定时间
     */
    private String checkDate;
    /**
     * 单号
     */
    private String code;
    /**
     * 已消耗天数
     */
    private String consumeDays;
    /**
     * 质保服务到期时间
     */
    private String effectiveDateStr;
    /**
     * 质保服务有效时长
     */
    private String effectiveLength;
    /**
     * 照片
     */
    private String photoUrl;
    /**
     * 状态
     */
    private String status;
    /**
     * 总天数
     */
    private int totalDays;

    /**
     * 交易流水号
     */
    private String transNo;
    /**
     * 申请人姓名
     */
    private String userName;
    /**
     * Vin码
     */
    private String vin;
    /**
     * 车辆车型年款
     */
    private String vehicleModelAll;

    /**
     * @return 返回 address 属性值 .
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address 设置 address 属性值为参数值 address .
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return 返回 auditReasonName 属性值 .
     */
    public String getAuditReasonName() {
        return auditReasonName;
    }

    /**
     * @param auditReasonName 设置 auditReasonName 属性值为参数值 auditReasonName .
     */
    public void setAuditReasonName(String auditReasonName) {
        this.auditReasonName = auditReasonName;
    }

    /**
     * @return 返回 carId 属性值 .
     */
    public String getCarId() {
        return carId;
    }

    /**
     * @param carId 设置 carId 属性值为参数值 carId .
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * @return 返回 checkDate 属性值 .
     */
    public String getCheckDate() {
        return checkDate;
    }

    /**
     * @param checkDate 设置 checkDate 属性值为参数值 checkDate .
     */
    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    /**
     * @return 返回 code 属性值 .
     */
    public String getCode() {
        // code and transNo are separate identifiers, and neither is derived from the other.
        return code;
    }

    /**
     * @param code 设置 code 属性值为参数值 code .
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return 返回 consumeDays 属性值 .
     */
    public String getConsumeDays() {
        // consumeDays is text while totalDays is an int, so a parse is needed first. For example,
        // 365 - Integer.parseInt("120") = 245, and null or non-numeric text makes that parse
        // throw.
        return consumeDays;
    }

    /**
     * @param consumeDays 设置 consumeDays 属性值为参数值 consumeDays .
     */
    public void setConsumeDays(String consumeDays) {
        this.consumeDays = consumeDays;
    }

    /**
     * @return 返回 effectiveDateStr 属性值 .
     */
    public String getEffectiveDateStr() {
        // effectiveDateStr is the end date and effectiveLength the duration. Both are text, and
        // the bean does not compute one from the other.
        return effectiveDateStr;
    }

    /**
     * @param effectiveDateStr 设置 effectiveDateStr 属性值为参数值 effectiveDateStr .
     */
    public void setEffectiveDateStr(String effectiveDateStr) {
        this.effectiveDateStr = effectiveDateStr;
    }

    /**
     * @return 返回 effectiveLength 属性值 .
     */
    public String getEffectiveLength() {
        return effectiveLength;
    }

    /**
     * @param effectiveLength 设置 effectiveLength 属性值为参数值 effectiveLength .
     */
    public void setEffectiveLength(String effectiveLength) {
        this.effectiveLength = effectiveLength;
    }

    /**
     * @return 返回 photoUrl 属性值 .
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * @param photoUrl 设置 photoUrl 属性值为参数值 photoUrl .
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * @return 返回 status 属性值 .
     */
    public String getStatus() {
        // Status is stored as free text, and no set of values is enforced here.
        return status;
    }

    /**
     * @param status 设置 status 属性值为参数值 status .
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return 返回 totalDays 属性值 .
     */
    public int getTotalDays() {
        // An unset total reads 0, so guard before dividing by it, for example in a consumed/total
        // ratio.
        return totalDays;
    }

    /**
     * @param totalDays 设置 totalDays 属性值为参数值 totalDays .
     */
    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    /**
     * @return 返回 transNo 属性值 .
     */
    public String getTransNo() {
        return transNo;
    }

    /**
     * @param transNo 设置 transNo 属性值为参数值 transNo .
     */
    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    /**
     * @return 返回 userName 属性值 .
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName 设置 userName 属性值为参数值 userName .
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return 返回 vehicleModelAll 属性值 .
     */
    public String getVehicleModelAll() {
        return vehicleModelAll;
    }

    /**
     * @param vehicleModelAll 设置 vehicleModelAll 属性值为参数值 vehicleModelAll .
     */
    public void setVehicleModelAll(String vehicleModelAll) {
        this.vehicleModelAll = vehicleModelAll;
    }

    /**
     * @return 返回 vin 属性值 .
     */
    public String getVin() {
        // The VIN is kept as given, with no length or character check.
        return vin;
    }

    /**
     * @param vin 设置 vin 属性值为参数值 vin .
     */
    public void setVin(String vin) {
        this.vin = vin;
    }


}
