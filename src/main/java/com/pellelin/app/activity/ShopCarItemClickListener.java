/*
 * Opens VehicleDetailActivity for the tapped car in CarShopDetailActivity.saleCars, passing its
 * transfer number, 2c item ID and item number. The position indexes saleCars directly, so list
 * rows must line up with that list.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ShopCarItemClickListener implements AdapterView.OnItemClickListener {
    final CarShopDetailActivity activity;
    
    ShopCarItemClickListener(CarShopDetailActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 点击进入车辆详情页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        i.setClass(activity, VehicleDetailActivity.class);
        i.putExtra("transferNo", activity.saleCars.get(position).getTransNo());
        i.putExtra("2cItemId", activity.saleCars.get(position).getTocItemId());// 详情参数
        i.putExtra("itemNo", activity.saleCars.get(position).getItemNo());
        activity.startActivity(i);
    }
}
