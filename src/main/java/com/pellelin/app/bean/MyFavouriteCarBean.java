package com.pellelin.app.bean;

/**
 * 我的收藏车辆Bean（服务器列表与本地表共用）
 */
public class MyFavouriteCarBean extends CarBaseBean {

    private static final long serialVersionUID = 1L;

    /** tocItemId */
    private String tocItemId;
    /** 交易编号 */
    private String transNo;
    /** 编辑模式下是否选中 */
    private boolean isChecked;
    /** 是否显示选择框 */
    private boolean isCheckBoxDisplay;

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

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean getIsCheckBoxDisplay() {
        return isCheckBoxDisplay;
    }

    public void setIsCheckBoxDisplay(boolean isCheckBoxDisplay) {
        this.isCheckBoxDisplay = isCheckBoxDisplay;
    }
}
