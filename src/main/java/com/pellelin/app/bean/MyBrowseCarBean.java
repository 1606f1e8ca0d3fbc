package com.pellelin.app.bean;

/**
 * 我的浏览记录车辆Bean（服务器列表与本地表共用）
 */
public class MyBrowseCarBean extends CarBaseBean {

    private static final long serialVersionUID = 1L;

    /** tocItemId */
    private String tocItemId;
    /** 交易编号 */
    private String transNo;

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
}
