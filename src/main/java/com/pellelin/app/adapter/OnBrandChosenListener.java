/*
 * Callback that receives a chosen brand's id and name.
 */
package com.pellelin.app.adapter;

public interface OnBrandChosenListener {
    public abstract void onBrandChosen(String brandid, String brandName);
}
