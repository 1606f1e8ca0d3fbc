/*
 * Callback through which BrandListAdapter's row and logo listeners report a selected brand's id
 * and name.
 */
package com.pellelin.app.adapter;

public interface OnBrandSelectListener {
    public abstract void onBrandSelected(String brandid, String brandName);
}
