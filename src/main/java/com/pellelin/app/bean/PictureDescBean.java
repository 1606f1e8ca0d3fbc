package com.pellelin.app.bean;

import java.io.Serializable;

/**
 * 图片和描述
 */
public class PictureDescBean implements Serializable {

    /**
     * Fixed at 1 so stored copies stay compatible when fields are added. Missing fields read back
     * as null.
     */
    private static final long serialVersionUID = 1L;

    private String description;
    
    private String url;

    /**
     * @return 返回 url 属性值 .
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url 设置 url 属性值为参数值 url .
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return 返回 description 属性值 .
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description 设置 description 属性值为参数值 description .
     */
    public void setDescription(String description) {
        this.description = description;
    }

}
