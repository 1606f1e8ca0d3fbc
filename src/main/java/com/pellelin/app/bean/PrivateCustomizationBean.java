/*
 * Stores one private customization request, a set of car search preferences plus the requesting
 * user's id, mobile and a customization id. The @Table annotation maps the class to table
 * privateCustomizationBean, with id as the @Id column. Most preferences come as pairs: a display
 * String ending in Value and an int ending in Code. Location and locationCode follow the same
 * pattern, while brand and serial carry text only. Nothing ties the two halves of a pair together,
 * so callers must set both.
 */
package com.pellelin.app.bean;

import com.pingan.base.db.annotation.Id;
import com.pingan.base.db.annotation.Table;

import java.io.Serializable;

@Table(name = "privateCustomizationBean")
public class PrivateCustomizationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so a new instance reads 0 until the id is set or loaded; the column mapping
     * uses the name id.
     */
    @Id(column = "id")
    private int id;

    private String brandName;

    private String serialName;

    /**
     * The label is whatever text was set; it is not derived from priceRangeCode, so changing only
     * the code leaves this label stale.
     */
    private String priceRangeValue;

    /**
     * Code fields are primitive ints defaulting to 0, so within this class an unset code cannot be
     * told apart from a stored 0.
     */
    private int priceRangeCode;

    private String mileageValue;

    private int mileageCode;

    private String carLevelValue;

    private int carLevelCode;

    private String carAgeValue;

    private int carAgeCode;

    private String carColorValue;

    private int carColorCode;

    private String transmissionValue;

    private int transmissionCode;

    private String displacementValue;

    private int displacementCode;

    /**
     * Unlike the other pairs, the text here is named location without a Value suffix; it pairs
     * with locationCode, whose accessors sit at the end of the class.
     */
    private String location;

    private int locationCode;
    /**
     * 用户登陆Id
     */
    private String userId;
    /**
     * 联系电话
     */
    private String mobile;
    /**
     * 订制Id
     */
    private String customId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getPriceRangeValue() {
        return priceRangeValue;
    }

    public void setPriceRangeValue(String priceRangeValue) {
        this.priceRangeValue = priceRangeValue;
    }

    public int getPriceRangeCode() {
        return priceRangeCode;
    }

    public void setPriceRangeCode(int priceRangeCode) {
        this.priceRangeCode = priceRangeCode;
    }

    public String getMileageValue() {
        return mileageValue;
    }

    public void setMileageValue(String mileageValue) {
        this.mileageValue = mileageValue;
    }

    public int getMileageCode() {
        return mileageCode;
    }

    public void setMileageCode(int mileageCode) {
        this.mileageCode = mileageCode;
    }

    public String getCarLevelValue() {
        return carLevelValue;
    }

    public void setCarLevelValue(String carLevelValue) {
        this.carLevelValue = carLevelValue;
    }

    public int getCarLevelCode() {
        return carLevelCode;
    }

    public void setCarLevelCode(int carLevelCode) {
        this.carLevelCode = carLevelCode;
    }

    public String getCarAgeValue() {
        return carAgeValue;
    }

    public void setCarAgeValue(String carAgeValue) {
        this.carAgeValue = carAgeValue;
    }

    public int getCarAgeCode() {
        return carAgeCode;
    }

    public void setCarAgeCode(int carAgeCode) {
        this.carAgeCode = carAgeCode;
    }

    public String getCarColorValue() {
        return carColorValue;
    }

    public void setCarColorValue(String carColorValue) {
        this.carColorValue = carColorValue;
    }

    public int getCarColorCode() {
        return carColorCode;
    }

    public void setCarColorCode(int carColorCode) {
        this.carColorCode = carColorCode;
    }

    public String getTransmissionValue() {
        return transmissionValue;
    }

    public void setTransmissionValue(String transmissionValue) {
        this.transmissionValue = transmissionValue;
    }

    public int getTransmissionCode() {
        return transmissionCode;
    }

    public void setTransmissionCode(int transmissionCode) {
        this.transmissionCode = transmissionCode;
    }

    public String getDisplacementValue() {
        return displacementValue;
    }

    public void setDisplacementValue(String displacementValue) {
        this.displacementValue = displacementValue;
    }

    public int getDisplacementCode() {
        return displacementCode;
    }

    public void setDisplacementCode(int displacementCode) {
        this.displacementCode = displacementCode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the user id as set; nothing here checks it or the mobile number for format.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * customId is a separate String from the int id used as the table key; the two are not linked
     * here.
     */
    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public int getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(int locationCode) {
        this.locationCode = locationCode;
    }

}
