/*
 * Its onClick is empty, so a click on a view given this listener changes nothing on
 * CarShopDetailActivity.
 */
package com.pellelin.app.activity;

import android.view.View;

/**
 * 空的点击监听器
 * 
 */
final class ShopDetailNoOpClickListener implements View.OnClickListener {
    
    final CarShopDetailActivity activity;
    ShopDetailNoOpClickListener(CarShopDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    }
}
