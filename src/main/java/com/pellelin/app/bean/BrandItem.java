/*
 * Immutable value of a numeric code, a label, a value and an extra string, all fixed at
 * construction; toString yields only the label.
 */
package com.pellelin.app.bean;

public final class BrandItem {
    public final int code;
    public final String label;
    public final String value;
    public final String extra;

    public BrandItem(int code, String label, String value, String extra) {
        this.code = code;
        this.label = label;
        this.value = value;
        this.extra = extra;
    }

    // 用来显示的字符串
    @Override
    public final String toString() {
        return label;
    }

}
