/*
 * Holds a text string with get and set access and a list of SellUserWordBean items that is only
 * set.
 */
package com.pellelin.app.bean;

import java.util.List;

public final class TurnOverSummary {

    private List<SellUserWordBean> words;
    private String text;

    public final void setWords(List<SellUserWordBean> words) {
        this.words = words;
    }
    public final String getText() {
        return text;
    }
    public final void setText(String text) {
        this.text = text;
    }

}
