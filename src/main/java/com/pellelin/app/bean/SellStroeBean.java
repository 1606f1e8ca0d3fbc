package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 卖车更新信息,卖车门店信息
 */
public class SellStroeBean implements Serializable {
    /**
     * 本月非工作日信息
     */
    private String nonWorkdays2;
    /**
     * 门店地址
     */
    private String storeAddr;
    /**
     * 门店名称
     */
    private String storeName;
    /**
     * 工作时间,结束时间
     */
    private String workEndTime;
    /**
     * 工作时间开始时间
     */
    private String workStartTime;

    /**
     * 坐标X
     */
    private String localX;
    /**
     * 坐标Y
     */
    private String localY;

    /**
     * smallPicURL
     */
    private String smallPicURL;

    /**
     * cityName
     */
    private String cityName;

    /**
     * @return 返回 nonWorkdays2 属性值 .
     */
    public String getNonWorkdays2() {
        // No serialVersionUID is declared, so the JVM derives one from the class shape, and adding
        // or renaming a field makes earlier serialized copies unreadable. Non-working days are
        // kept as one string whose format is not parsed here.
        return nonWorkdays2;
    }

    /**
     * @param nonWorkdays2 设置 nonWorkdays2 属性值为参数值 nonWorkdays2 .
     */
    public void setNonWorkdays2(String nonWorkdays2) {
        this.nonWorkdays2 = nonWorkdays2;
    }

    /**
     * @return 返回 storeAddr 属性值 .
     */
    public String getStoreAddr() {
        return storeAddr;
    }

    /**
     * @param storeAddr 设置 storeAddr 属性值为参数值 storeAddr .
     */
    public void setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
    }

    /**
     * @return 返回 storeName 属性值 .
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * @param storeName 设置 storeName 属性值为参数值 storeName .
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * @return 返回 workEndTime 属性值 .
     */
    public String getWorkEndTime() {
        // Start and end times are text, and the bean does not check that start precedes end.
        return workEndTime;
    }

    /**
     * @param workEndTime 设置 workEndTime 属性值为参数值 workEndTime .
     */
    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    /**
     * @return 返回 workStartTime 属性值 .
     */
    public String getWorkStartTime() {
        return workStartTime;
    }

    /**
     * @param workStartTime 设置 workStartTime 属性值为参数值 workStartTime .
     */
    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    /**
     * @return 返回 localX 属性值 .
     */
    public String getLocalX() {
        // Coordinates are strings, so parse both before any map or distance use. Null or
        // non-numeric text fails at that parse, not here.
        return localX;
    }

    /**
     * @param localX 设置 localX 属性值为参数值 localX .
     */
    public void setLocalX(String localX) {
        this.localX = localX;
    }

    /**
     * @return 返回 localY 属性值 .
     */
    public String getLocalY() {
        return localY;
    }

    /**
     * @param localY 设置 localY 属性值为参数值 localY .
     */
    public void setLocalY(String localY) {
        this.localY = localY;
    }

    /**
     * @return 返回 smallPicURL 属性值 .
     */
    public String getSmallPicURL() {
        return smallPicURL;
    }

    /**
     * @param smallPicURL 设置 smallPicURL 属性值为参数值 smallPicURL .
     */
    public void setSmallPicURL(String smallPicURL) {
        this.smallPicURL = smallPicURL;
    }

    /**
     * @return 返回 cityName 属性值 .
     */
    public String getCityName() {
        // Set independently of storeAddr, and nothing keeps the two consistent.
        return cityName;
    }

    /**
     * @param cityName 设置 cityName 属性值为参数值 cityName .
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
