/*
 * Warranty car entry adding a warranty finish date string to CarBaseBean.
 */
package com.pellelin.app.bean;

/**
 * 质保车的Bean
 */

public class MyWarrantyBean extends CarBaseBean {
    /**
     * 质保服务到期时间
     */
    private String effectiveFinishDate;


    public String getEffectiveFinishDate() {
        return effectiveFinishDate;
    }

    /**
     * Stores the argument as effectiveFinishDate unchanged.
     */
    public void setEffectiveFinishDate(String effectiveLength) {
        this.effectiveFinishDate = effectiveLength;
    }


}
