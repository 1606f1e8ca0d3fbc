/*
 * Carries two independent strings, first and second, with plain accessors; both stay null until
 * set.
 */
package com.pellelin.app.bean;

public final class BigPicBean {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

}
