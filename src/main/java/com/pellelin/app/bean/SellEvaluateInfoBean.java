package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 卖车更新信息,卖车评估信息
 */
public class SellEvaluateInfoBean implements Serializable {

    /**
     * 初始成交价，范围最小值
     */

    private double avgInitPrice;

    /**
     * 初始成交价，范围最大值
     */
    private double avgprice;

    /**
     * 车况参数(1-4)
     */
    private int carCondition;

    /**
     * 预售期望拍照价
     */
    private int expectAuctionPrice;

    /**
     * 车辆新车指导价
     */
    private double guidePrice;

    /**
     * 最高车辆市场价格
     */
    private int maxprice;

    /**
     * 最低车辆市场价格
     */
    private int minprice;


    /**
     * @return 返回 avgInitPrice 属性值 .
     */
    public double getAvgInitPrice() {
        // Stored as a double, while the market and auction prices are ints. Per the field notes,
        // avgInitPrice is the low end of the range and avgprice the high end.
        return avgInitPrice;
    }

    /**
     * @param avgInitPrice 设置 avgInitPrice 属性值为参数值 avgInitPrice .
     */
    public void setAvgInitPrice(double avgInitPrice) {
        this.avgInitPrice = avgInitPrice;
    }

    /**
     * @return 返回 avgprice 属性值 .
     */
    public double getAvgprice() {
        return avgprice;
    }

    /**
     * @param avgprice 设置 avgprice 属性值为参数值 avgprice .
     */
    public void setAvgprice(double avgprice) {
        this.avgprice = avgprice;
    }

    /**
     * @return 返回 carCondition 属性值 .
     */
    public int getCarCondition() {
        // The 1 to 4 range is not enforced. Any int is accepted, and an unset value reads 0.
        return carCondition;
    }

    /**
     * @param carCondition 设置 carCondition 属性值为参数值 carCondition .
     */
    public void setCarCondition(int carCondition) {
        this.carCondition = carCondition;
    }

    /**
     * @return 返回 expectAuctionPrice 属性值 .
     */
    public double getExpectAuctionPrice() {
        // The field is an int, so the getter widens it: 85000 comes back as 85000.0, and
        // fractional prices cannot be stored.
        return expectAuctionPrice;
    }

    /**
     * @param expectAuctionPrice 设置 expectAuctionPrice 属性值为参数值 expectAuctionPrice .
     */
    public void setExpectAuctionPrice(int expectAuctionPrice) {
        this.expectAuctionPrice = expectAuctionPrice;
    }

    /**
     * @return 返回 guidePrice 属性值 .
     */
    public double getGuidePrice() {
        return guidePrice;
    }

    /**
     * @param guidePrice 设置 guidePrice 属性值为参数值 guidePrice .
     */
    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    /**
     * @return 返回 maxprice 属性值 .
     */
    public double getMaxprice() {
        // Uses the same int-to-double widening as the auction price, which also applies to
        // minprice.
        return maxprice;
    }

    /**
     * @param maxprice 设置 maxprice 属性值为参数值 maxprice .
     */
    public void setMaxprice(int maxprice) {
        this.maxprice = maxprice;
    }

    /**
     * @return 返回 minprice 属性值 .
     */
    public double getMinprice() {
        return minprice;
    }

    /**
     * @param minprice 设置 minprice 属性值为参数值 minprice .
     */
    public void setMinprice(int minprice) {
        this.minprice = minprice;
    }
}
