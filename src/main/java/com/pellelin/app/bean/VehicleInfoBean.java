/*
 * Carries one vehicle listing as a flat set of fields, each with a plain getter and setter that
 * store and return the value unchanged. Money and mileage come in two styles: totalPrice,
 * marketPrice, salePrice and currentMileage are BigDecimal, while serviceCharge, firstPay,
 * monthPay, savingPrice and taxInclusivePrice are strings. Dates are split the same way, between
 * Date fields such as registerDate and string fields such as putonDate. Reference fields start
 * null and orderStatus starts at 0. The class is Serializable, so every value stored in it, the
 * picUrl map included, must itself be serializable when an instance is written.
 */
package com.pellelin.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class VehicleInfoBean implements Serializable {

    /**
     * Fixed at 1L; Java serialization treats added fields as compatible and leaves them at their
     * defaults when an older stream is read, but changing a field's type makes reading older
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String vehicleModelAll;
    private String displacement;
    /**
     * Held as BigDecimal, so equals also compares scale: new BigDecimal("10.0").equals(new
     * BigDecimal("10.00")) is false while compareTo returns 0; compare prices with compareTo.
     */
    private BigDecimal totalPrice;
    private String tocOrderId;
    /**
     * A primitive int, so an unset status reads as 0 and cannot be told apart from a real status
     * of 0.
     */
    private int orderStatus;
    private String itemNo;
    private String plateNo;
    private String vehicleLocationName;
    private String tocItemId;
    private String transNo;
    private String vehicleName;
    private String brandName;
    private String modelName;
    /**
     * The seller fields from here to sellerLatitude are independent strings; changing sellerId
     * does not update sellerName or any of the others.
     */
    private String sellerId;

    private String sellerName;
    private String sellerLocation;
    private String sellerPhone;
    private String sellerType;
    /**
     * Coordinates are text; a value such as "121.47" must go through Double.parseDouble before
     * use, which throws NumberFormatException on empty or non-numeric text and
     * NullPointerException on null.
     */
    private String sellerLongitude;
    private String sellerLatitude;
    private BigDecimal marketPrice;
    private BigDecimal salePrice;
    private String emissionStandard;
    /**
     * Date objects are mutable and the getter returns the stored instance, so calling setTime on
     * the result changes this bean as well.
     */
    private Date registerDate;
    /**
     * Mileage is BigDecimal here, unlike the String mileage in VehicleDetectionReport, so copying
     * between the two needs new BigDecimal(text), which rejects non-numeric text with
     * NumberFormatException.
     */
    private BigDecimal currentMileage;
    private String registerArea;
    private String vehicleLocationCode;
    private Date makeDate;
    private String vehicleStatus;
    /**
     * Boolean wrapper, so it has three states: true, false, and null when never set; isDelFlag and
     * getDelFlag both return it unchanged.
     */
    private Boolean delFlag;
    private String invalidCause;
    private String createUser;
    private String createOrg;
    private Date createDate;
    private String modifyUser;
    private String modifyOrg;
    private Date modifyDate;
    private String remark;
    private String yearStyle;
    private String vehicleCheckEmployee;
    /**
     * Also a Boolean wrapper; if (getVehicleWarranty()) throws NullPointerException while it is
     * null, whereas Boolean.TRUE.equals(getVehicleWarranty()) simply yields false.
     */
    private Boolean vehicleWarranty;
    private String vehicleType;
    private String transmissionType;
    /**
     * Maps each key to a list of picture URL strings; the getter returns this same map, so changes
     * made by callers show up in this bean.
     */
    private Map<String, List<String>> picUrl;
    private String vehicleOwnerComment;
    private String sellerPosition;
    private String source;
    private String sellerReason;
    private String consultPhone;
    /**
     * smallPicURL, standardPicUrl, middleStandardPicUrl, smallStandardPicUrl and imgUrl are
     * separate fields; none falls back to another when null.
     */
    private String smallPicURL;
    private String standardPicUrl;

    private String serviceCharge;
    private String distance;
    private String agentStoreId;
    private String vin;
    /**
     * firstPay and monthPay are strings, so "9" sorts after "10" in string order; parse them
     * before comparing amounts.
     */
    private String firstPay;
    private String vehicleLongitude;
    private String warrantyCode;
    private String tocBrandNo;
    /**
     * vehicleStatusCode and vehicleStatus are independent; setting one leaves the other as it was.
     */
    private String vehicleStatusCode;
    /**
     * effectiveFinishDate, effectiveStartDate and vehicleCheckDate are strings, not Date; no
     * format is enforced, so ordering them as text is correct only when every value uses the same
     * zero-padded layout.
     */
    private String effectiveFinishDate;
    private String effectiveStartDate;
    private String vehicleCheckDate;
    private String vehicleLevel;
    /**
     * consultPhoneHead, consultPhone and consultPhoneExtension are stored separately and never
     * joined by this class.
     */
    private String consultPhoneHead;
    private String saleByPlate;
    private String loanTerm;
    private String vehicleColor;
    private String vehicleLatitude;
    private String middleStandardPicUrl;
    private String imgUrl;
    private String monthPay;
    private String consultPhoneExtension;
    private String weight;

    private String smallStandardPicUrl;

    private String tocModelId;
    private String tocModelNo;
    private String warrantyType;
    /**
     * vehicleLocation, vehicleLocationName and vehicleLocationCode are separate fields, with no
     * link kept between them.
     */
    private String vehicleLocation;
    private String savingPrice;
    private String tocBrandId;
    private String putonDate;

    public String getVehicleModelAll() {
        return vehicleModelAll;
    }

    public void setVehicleModelAll(String vehicleModelAll) {
        this.vehicleModelAll = vehicleModelAll;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    /**
     * Accepts null; nothing here checks that the value is non-negative or has a particular scale.
     */
    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTocOrderId() {
        return tocOrderId;
    }

    public void setTocOrderId(String tocOrderId) {
        this.tocOrderId = tocOrderId;
    }

    /**
     * Returns 0 until setOrderStatus runs.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getVehicleLocationName() {
        return vehicleLocationName;
    }

    public void setVehicleLocationName(String vehicleLocationName) {
        this.vehicleLocationName = vehicleLocationName;
    }

    public String getTocItemId() {
        return tocItemId;
    }

    public void setTocItemId(String tocItemId) {
        this.tocItemId = tocItemId;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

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

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerLocation() {
        return sellerLocation;
    }

    public void setSellerLocation(String sellerLocation) {
        this.sellerLocation = sellerLocation;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public String getSellerType() {
        return sellerType;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }

    public String getSellerLongitude() {
        return sellerLongitude;
    }

    public void setSellerLongitude(String sellerLongitude) {
        this.sellerLongitude = sellerLongitude;
    }

    public String getSellerLatitude() {
        return sellerLatitude;
    }

    public void setSellerLatitude(String sellerLatitude) {
        this.sellerLatitude = sellerLatitude;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    /**
     * marketPrice and salePrice are set independently, and savingPrice is a separate string not
     * computed from them: setting salePrice to 80000 leaves savingPrice as it was.
     */
    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    /**
     * Stores the caller's Date instance, not a copy, so a later change the caller makes to it
     * alters this bean.
     */
    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public BigDecimal getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(BigDecimal currentMileage) {
        this.currentMileage = currentMileage;
    }

    public String getRegisterArea() {
        return registerArea;
    }

    public void setRegisterArea(String registerArea) {
        this.registerArea = registerArea;
    }

    public String getVehicleLocationCode() {
        return vehicleLocationCode;
    }

    public void setVehicleLocationCode(String vehicleLocationCode) {
        this.vehicleLocationCode = vehicleLocationCode;
    }

    public Date getMakeDate() {
        return makeDate;
    }

    public void setMakeDate(Date makeDate) {
        this.makeDate = makeDate;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    /**
     * Returns the Boolean field itself, so the result may be null; getDelFlag returns the same
     * value.
     */
    public Boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public String getInvalidCause() {
        return invalidCause;
    }

    public void setInvalidCause(String invalidCause) {
        this.invalidCause = invalidCause;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateOrg() {
        return createOrg;
    }

    public void setCreateOrg(String createOrg) {
        this.createOrg = createOrg;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getModifyOrg() {
        return modifyOrg;
    }

    public void setModifyOrg(String modifyOrg) {
        this.modifyOrg = modifyOrg;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getYearStyle() {
        return yearStyle;
    }

    public void setYearStyle(String yearStyle) {
        this.yearStyle = yearStyle;
    }

    public String getVehicleCheckEmployee() {
        return vehicleCheckEmployee;
    }

    public void setVehicleCheckEmployee(String vehicleCheckEmployee) {
        this.vehicleCheckEmployee = vehicleCheckEmployee;
    }

    public Boolean getVehicleWarranty() {
        return vehicleWarranty;
    }

    public void setVehicleWarranty(Boolean vehicleWarranty) {
        this.vehicleWarranty = vehicleWarranty;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public void setTransmissionType(String transmissionType) {
        this.transmissionType = transmissionType;
    }

    /**
     * Returns null until setPicUrl runs, so callers iterating the map must check for that first.
     */
    public Map<String, List<String>> getPicUrl() {
        return picUrl;
    }

    /**
     * Stores the caller's map by reference, so later changes the caller makes to it also appear
     * here; for serialization, the map and its lists must be serializable types such as HashMap
     * and ArrayList.
     */
    public void setPicUrl(Map<String, List<String>> picUrl) {
        this.picUrl = picUrl;
    }

    public String getVehicleOwnerComment() {
        return vehicleOwnerComment;
    }

    public void setVehicleOwnerComment(String vehicleOwnerComment) {
        this.vehicleOwnerComment = vehicleOwnerComment;
    }

    public String getSellerPosition() {
        return sellerPosition;
    }

    public void setSellerPosition(String sellerPosition) {
        this.sellerPosition = sellerPosition;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSellerReason() {
        return sellerReason;
    }

    public void setSellerReason(String sellerReason) {
        this.sellerReason = sellerReason;
    }

    public String getConsultPhone() {
        return consultPhone;
    }

    public void setConsultPhone(String consultPhone) {
        this.consultPhone = consultPhone;
    }

    /**
     * The field and its accessors spell URL in capitals, unlike standardPicUrl, so any name-based
     * mapping must use this exact spelling.
     */
    public String getSmallPicURL() {
        return smallPicURL;
    }

    public void setSmallPicURL(String smallPicURL) {
        this.smallPicURL = smallPicURL;
    }

    public String getStandardPicUrl() {
        return standardPicUrl;
    }

    public void setStandardPicUrl(String standardPicUrl) {
        this.standardPicUrl = standardPicUrl;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    /**
     * Returns null until setTaxInclusivePrice runs, because the field has no initializer.
     */
    public String getTaxInclusivePrice() {
        return taxInclusivePrice;
    }

    public void setTaxInclusivePrice(String taxInclusivePrice) {
        this.taxInclusivePrice = taxInclusivePrice;
    }

    /**
     * Declared after its accessors; a Java field is visible to every method of the class wherever
     * it appears, and like the others it starts null.
     */
    private String taxInclusivePrice;

    public String getSmallStandardPicUrl() {
        return smallStandardPicUrl;
    }

    public void setSmallStandardPicUrl(String smallStandardPicUrl) {
        this.smallStandardPicUrl = smallStandardPicUrl;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * distance is text and is not computed here from the seller or vehicle coordinates.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAgentStoreId() {
        return agentStoreId;
    }

    public void setAgentStoreId(String agentStoreId) {
        this.agentStoreId = agentStoreId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(String firstPay) {
        this.firstPay = firstPay;
    }

    public String getVehicleLongitude() {
        return vehicleLongitude;
    }

    public void setVehicleLongitude(String vehicleLongitude) {
        this.vehicleLongitude = vehicleLongitude;
    }

    public String getWarrantyCode() {
        return warrantyCode;
    }

    public void setWarrantyCode(String warrantyCode) {
        this.warrantyCode = warrantyCode;
    }

    public String getTocBrandNo() {
        return tocBrandNo;
    }

    public void setTocBrandNo(String tocBrandNo) {
        this.tocBrandNo = tocBrandNo;
    }

    public String getVehicleStatusCode() {
        return vehicleStatusCode;
    }

    public void setVehicleStatusCode(String vehicleStatusCode) {
        this.vehicleStatusCode = vehicleStatusCode;
    }

    public String getEffectiveFinishDate() {
        return effectiveFinishDate;
    }

    public void setEffectiveFinishDate(String effectiveFinishDate) {
        this.effectiveFinishDate = effectiveFinishDate;
    }

    public String getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public void setEffectiveStartDate(String effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public String getVehicleCheckDate() {
        return vehicleCheckDate;
    }

    public void setVehicleCheckDate(String vehicleCheckDate) {
        this.vehicleCheckDate = vehicleCheckDate;
    }

    public String getVehicleLevel() {
        return vehicleLevel;
    }

    public void setVehicleLevel(String vehicleLevel) {
        this.vehicleLevel = vehicleLevel;
    }

    public String getConsultPhoneHead() {
        return consultPhoneHead;
    }

    public void setConsultPhoneHead(String consultPhoneHead) {
        this.consultPhoneHead = consultPhoneHead;
    }

    public String getSaleByPlate() {
        return saleByPlate;
    }

    public void setSaleByPlate(String saleByPlate) {
        this.saleByPlate = saleByPlate;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    /**
     * loanTerm is text, so a value like "36" needs Integer.parseInt before it can be used in
     * arithmetic.
     */
    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    /**
     * Returns the latitude string as stored; it is set apart from vehicleLongitude, so one can be
     * present while the other is null.
     */
    public String getVehicleLatitude() {
        return vehicleLatitude;
    }

    public void setVehicleLatitude(String vehicleLatitude) {
        this.vehicleLatitude = vehicleLatitude;
    }

    public String getMiddleStandardPicUrl() {
        return middleStandardPicUrl;
    }

    public void setMiddleStandardPicUrl(String middleStandardPicUrl) {
        this.middleStandardPicUrl = middleStandardPicUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(String monthPay) {
        this.monthPay = monthPay;
    }

    public String getConsultPhoneExtension() {
        return consultPhoneExtension;
    }

    public void setConsultPhoneExtension(String consultPhoneExtension) {
        this.consultPhoneExtension = consultPhoneExtension;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * weight is text, with no unit recorded in this class.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTocModelId() {
        return tocModelId;
    }

    public void setTocModelId(String tocModelId) {
        this.tocModelId = tocModelId;
    }

    public String getTocModelNo() {
        return tocModelNo;
    }

    public void setTocModelNo(String tocModelNo) {
        this.tocModelNo = tocModelNo;
    }

    public String getWarrantyType() {
        return warrantyType;
    }

    public void setWarrantyType(String warrantyType) {
        this.warrantyType = warrantyType;
    }

    public String getVehicleLocation() {
        return vehicleLocation;
    }

    public void setVehicleLocation(String vehicleLocation) {
        this.vehicleLocation = vehicleLocation;
    }

    public String getSavingPrice() {
        return savingPrice;
    }

    public void setSavingPrice(String savingPrice) {
        this.savingPrice = savingPrice;
    }

    public String getTocBrandId() {
        return tocBrandId;
    }

    public void setTocBrandId(String tocBrandId) {
        this.tocBrandId = tocBrandId;
    }

    public String getPutonDate() {
        return putonDate;
    }

    /**
     * putonDate is a string, unlike registerDate and makeDate, which are Date objects.
     */
    public void setPutonDate(String putonDate) {
        this.putonDate = putonDate;
    }

    /**
     * Second reader of delFlag, returning the same value as isDelFlag; JavaBeans introspection
     * accepts the is prefix only for primitive boolean, so it finds this Boolean property through
     * this getter.
     */
    public Boolean getDelFlag() {
        return delFlag;
    }
}
