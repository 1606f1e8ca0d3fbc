package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 卖车更新信息,用户提示的列表
 */
public class SellUserWordBean implements Serializable {
    /**
     * 内容
     */
    private String infoContent;

    /**
     * 时间
     */
    private String infoDate;

    /**
     * infoId
     */
    private String infoId;

    /**
     * 按钮内容
     */
    private String infoInstruction;

    /**
     * 标题
     */
    private String infoName;

    /**
     * @return 返回 infoInstruction 属性值 .
     */
    public String getInfoInstruction() {
        // The button text and infoUrl, the tap target, are set separately, so one may be present
        // without the other.
        return infoInstruction;
    }

    /**
     * @param infoInstruction 设置 infoInstruction 属性值为参数值 infoInstruction .
     */
    public void setInfoInstruction(String infoInstruction) {
        this.infoInstruction = infoInstruction;
    }

    /**
     * 图片Url
     */
    private String infoPicture;

    /**
     * 信息类型
     */
    private String infoType;

    /**
     * 信息点击时跳转到的Url
     */
    private String infoUrl;

    /**
     * 添加新车进去推荐
     */
    private String recommendedFlag;

    /**
     * @return 返回 infoContent 属性值 .
     */
    public String getInfoContent() {
        // No serialVersionUID is declared, so the JVM derives one from the fields, and adding or
        // renaming one breaks earlier serialized copies.
        return infoContent;
    }

    /**
     * @param infoContent 设置 infoContent 属性值为参数值 infoContent .
     */
    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    /**
     * @return 返回 infoDate 属性值 .
     */
    public String getInfoDate() {
        // The date is text and never parsed, so sorting on it is lexical, and "9" sorts after
        // "10".
        return infoDate;
    }

    /**
     * @param infoDate 设置 infoDate 属性值为参数值 infoDate .
     */
    public void setInfoDate(String infoDate) {
        this.infoDate = infoDate;
    }

    /**
     * @return 返回 infoId 属性值 .
     */
    public String getInfoId() {
        return infoId;
    }

    /**
     * @param infoId 设置 infoId 属性值为参数值 infoId .
     */
    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    /**
     * @return 返回 infoName 属性值 .
     */
    public String getInfoName() {
        return infoName;
    }

    /**
     * @param infoName 设置 infoName 属性值为参数值 infoName .
     */
    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    /**
     * @return 返回 infoPicture 属性值 .
     */
    public String getInfoPicture() {
        return infoPicture;
    }

    /**
     * @param infoPicture 设置 infoPicture 属性值为参数值 infoPicture .
     */
    public void setInfoPicture(String infoPicture) {
        this.infoPicture = infoPicture;
    }

    /**
     * @return 返回 infoType 属性值 .
     */
    public String getInfoType() {
        // infoType is free text, and no set of types is enforced here.
        return infoType;
    }

    /**
     * @param infoType 设置 infoType 属性值为参数值 infoType .
     */
    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    /**
     * @return 返回 infoUrl 属性值 .
     */
    public String getInfoUrl() {
        return infoUrl;
    }

    /**
     * @param infoUrl 设置 infoUrl 属性值为参数值 infoUrl .
     */
    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    /**
     * @return 返回 recommendedFlag 属性值 .
     */
    public String getRecommendedFlag() {
        // The flag is a string, so test it with equals on the exact value sent. The bean defines
        // no true/false mapping, and an unset flag is null.
        return recommendedFlag;
    }

    /**
     * @param recommendedFlag 设置 recommendedFlag 属性值为参数值 recommendedFlag .
     */
    public void setRecommendedFlag(String recommendedFlag) {
        this.recommendedFlag = recommendedFlag;
    }
}
