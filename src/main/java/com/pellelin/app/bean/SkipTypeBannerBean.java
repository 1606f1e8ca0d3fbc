package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * Banner
 */
public class SkipTypeBannerBean implements Serializable {

    /**
     * Fixed at 1 so serialized banners stay readable when fields are added. New fields read back
     * as null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * bannerId
     */
    private String bannerId;

    /**
     * bannerTitle
     */
    private String bannerTitle;

    /**
     * bannerDescription
     */
    private String bannerDescription;

    /**
     * imgUrl1
     */
    private String imgUrl1;

    /**
     * imgUrl2
     */
    private String imgUrl2;

    /**
     * imgUrl3
     */
    private String imgUrl3;

    /**
     * imgUrl4
     */
    private String imgUrl4;

    /**
     * imgAlt
     */
    private String imgAlt;

    /**
     * imgHref
     */
    private String imgHref;

    /**
     * bannerOrder
     */
    private String bannerOrder;

    /**
     * nativeId
     */
    private String nativeId;

    /**
     * skipType
     */
    private String skipType;

    /**
     * adCode
     */
    private String adCode;

    /**
     * itemNo
     */
    private String[] itemNo;

    /**
     * @return 返回 bannerId 属性值 .
     */
    public String getBannerId() {
        return bannerId;
    }

    /**
     * @param bannerId 设置 bannerId 属性值为参数值 bannerId .
     */
    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * @return 返回 bannerTitle 属性值 .
     */
    public String getBannerTitle() {
        return bannerTitle;
    }

    /**
     * @param bannerTitle 设置 bannerTitle 属性值为参数值 bannerTitle .
     */
    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    /**
     * @return 返回 bannerDescription 属性值 .
     */
    public String getBannerDescription() {
        return bannerDescription;
    }

    /**
     * @param bannerDescription 设置 bannerDescription 属性值为参数值 bannerDescription .
     */
    public void setBannerDescription(String bannerDescription) {
        this.bannerDescription = bannerDescription;
    }

    /**
     * @return 返回 imgUrl1 属性值 .
     */
    public String getImgUrl1() {
        // The four image URLs are independent: any of them may be null, and none falls back to
        // another.
        return imgUrl1;
    }

    /**
     * @param imgUrl1 设置 imgUrl1 属性值为参数值 imgUrl1 .
     */
    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    /**
     * @return 返回 imgUrl2 属性值 .
     */
    public String getImgUrl2() {
        return imgUrl2;
    }

    /**
     * @param imgUrl2 设置 imgUrl2 属性值为参数值 imgUrl2 .
     */
    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    /**
     * @return 返回 imgUrl3 属性值 .
     */
    public String getImgUrl3() {
        return imgUrl3;
    }

    /**
     * @param imgUrl3 设置 imgUrl3 属性值为参数值 imgUrl3 .
     */
    public void setImgUrl3(String imgUrl3) {
        this.imgUrl3 = imgUrl3;
    }

    /**
     * @return 返回 imgUrl4 属性值 .
     */
    public String getImgUrl4() {
        return imgUrl4;
    }

    /**
     * @param imgUrl4 设置 imgUrl4 属性值为参数值 imgUrl4 .
     */
    public void setImgUrl4(String imgUrl4) {
        this.imgUrl4 = imgUrl4;
    }

    /**
     * @return 返回 imgAlt 属性值 .
     */
    public String getImgAlt() {
        return imgAlt;
    }

    /**
     * @param imgAlt 设置 imgAlt 属性值为参数值 imgAlt .
     */
    public void setImgAlt(String imgAlt) {
        this.imgAlt = imgAlt;
    }

    /**
     * @return 返回 imgHref 属性值 .
     */
    public String getImgHref() {
        // The link is kept as given, with no URL check.
        return imgHref;
    }

    /**
     * @param imgHref 设置 imgHref 属性值为参数值 imgHref .
     */
    public void setImgHref(String imgHref) {
        this.imgHref = imgHref;
    }

    /**
     * @return 返回 bannerOrder 属性值 .
     */
    public String getBannerOrder() {
        // bannerOrder is a string, so sorting on it directly is lexical and "10" comes before "2".
        // Parse it to a number to order banners.
        return bannerOrder;
    }

    /**
     * @param bannerOrder 设置 bannerOrder 属性值为参数值 bannerOrder .
     */
    public void setBannerOrder(String bannerOrder) {
        this.bannerOrder = bannerOrder;
    }

    /**
     * @return 返回 nativeId 属性值 .
     */
    public String getNativeId() {
        return nativeId;
    }

    /**
     * @param nativeId 设置 nativeId 属性值为参数值 nativeId .
     */
    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    /**
     * @return 返回 skipType 属性值 .
     */
    public String getSkipType() {
        // skipType and nativeId are plain strings, and nothing here checks them against each other
        // or against imgHref.
        return skipType;
    }

    /**
     * @param skipType 设置 skipType 属性值为参数值 skipType .
     */
    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    /**
     * @return 返回 adCode 属性值 .
     */
    public String getAdCode() {
        return adCode;
    }

    /**
     * @param adCode 设置 adCode 属性值为参数值 adCode .
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * @return 返回 itemNo 属性值 .
     */
    public String[] getItemNo() {
        // Returns the stored array itself, not a copy, so changes the caller makes show up in this
        // bean.
        return itemNo;
    }

    /**
     * @param itemNo 设置 itemNo 属性值为参数值 itemNo .
     */
    public void setItemNo(String[] itemNo) {
        // Keeps the caller's array reference, so later edits to that array change this bean. A
        // null array is accepted.
        this.itemNo = itemNo;
    }

}
