package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 历史成交车辆详情Bean
 */
public class HistoryTurnOverDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 交易编号 */
    private String tradingNo;
    /** 品牌 */
    private String brandName;
    /** 车系 */
    private String carSeriesName;
    /** 车型 */
    private String carTypeName;
    /** 车型全称 */
    private String carTypeFullName;
    /** 上牌时间（毫秒） */
    private String regisrationDate;
    /** 里程（公里） */
    private String mileage;
    /** 排放标准 */
    private String environmentalStandards;
    /** 车辆所在地 */
    private String carAddr;
    /** 成交价（元） */
    private String biddingResult;
    /** 出价次数 */
    private String priceCount;
    /** 售出用时（秒） */
    private String fromToSoleTimeInMis;
    /** 交强险到期（yyyy-MM-dd） */
    private String crossInsurPolicy;
    /** 车辆类型 */
    private String vehicleType;
    /** 排量 */
    private String displacement;
    /** 车身颜色 */
    private String carColor;

    public String getTradingNo() {
        return tradingNo;
    }

    public void setTradingNo(String tradingNo) {
        this.tradingNo = tradingNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getCarTypeFullName() {
        return carTypeFullName;
    }

    public void setCarTypeFullName(String carTypeFullName) {
        this.carTypeFullName = carTypeFullName;
    }

    public String getRegisrationDate() {
        return regisrationDate;
    }

    public void setRegisrationDate(String regisrationDate) {
        this.regisrationDate = regisrationDate;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getEnvironmentalStandards() {
        return environmentalStandards;
    }

    public void setEnvironmentalStandards(String environmentalStandards) {
        this.environmentalStandards = environmentalStandards;
    }

    public String getCarAddr() {
        return carAddr;
    }

    public void setCarAddr(String carAddr) {
        this.carAddr = carAddr;
    }

    public String getBiddingResult() {
        return biddingResult;
    }

    public void setBiddingResult(String biddingResult) {
        this.biddingResult = biddingResult;
    }

    public String getPriceCount() {
        return priceCount;
    }

    public void setPriceCount(String priceCount) {
        this.priceCount = priceCount;
    }

    public String getFromToSoleTimeInMis() {
        return fromToSoleTimeInMis;
    }

    public void setFromToSoleTimeInMis(String fromToSoleTimeInMis) {
        this.fromToSoleTimeInMis = fromToSoleTimeInMis;
    }

    public String getCrossInsurPolicy() {
        return crossInsurPolicy;
    }

    public void setCrossInsurPolicy(String crossInsurPolicy) {
        this.crossInsurPolicy = crossInsurPolicy;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }
}
