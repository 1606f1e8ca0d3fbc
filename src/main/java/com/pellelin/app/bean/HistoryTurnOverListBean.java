package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 历史成交车辆Bean
 */
public class HistoryTurnOverListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** queryUuid */
    private String queryUuid;
    /** 小图地址 */
    private String smallPicURL;
    /** 品牌 */
    private String brandName;
    /** 车系 */
    private String carSeriesName;
    /** 车型全称 */
    private String carTypeFullName;
    /** 里程（公里） */
    private String mileage;
    /** 上牌时间（毫秒） */
    private String regisrationDate;
    /** 成交价（元） */
    private String biddingResult;
    /** 车辆所在地 */
    private String carAddr;

    public String getQueryUuid() {
        return queryUuid;
    }

    public void setQueryUuid(String queryUuid) {
        this.queryUuid = queryUuid;
    }

    public String getSmallPicURL() {
        return smallPicURL;
    }

    public void setSmallPicURL(String smallPicURL) {
        this.smallPicURL = smallPicURL;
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

    public String getCarTypeFullName() {
        return carTypeFullName;
    }

    public void setCarTypeFullName(String carTypeFullName) {
        this.carTypeFullName = carTypeFullName;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getRegisrationDate() {
        return regisrationDate;
    }

    public void setRegisrationDate(String regisrationDate) {
        this.regisrationDate = regisrationDate;
    }

    public String getBiddingResult() {
        return biddingResult;
    }

    public void setBiddingResult(String biddingResult) {
        this.biddingResult = biddingResult;
    }

    public String getCarAddr() {
        return carAddr;
    }

    public void setCarAddr(String carAddr) {
        this.carAddr = carAddr;
    }
}
