/*
 * Takes the filter string picked on CarShopDetailActivity. The value "none" clears filterParams,
 * and anything else becomes the filter. The car list is emptied before reloadCars so results don't
 * mix with cars from the old filter.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.StringSelectListener;

final class ShopDetailFilterListener implements StringSelectListener {
    final CarShopDetailActivity activity;
    
    ShopDetailFilterListener(CarShopDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 选择筛选条件后重新加载车源
     */
    @Override
    public void onSelect(String carList) {
        if (!carList.equals("none")) {
            activity.filterParams = carList;
        } else {
            activity.filterParams = null;
        }
        activity.saleCars.clear();
        CarShopDetailActivity.reloadCars(activity);
        // 加载商家信息
        CarShopDetailActivity.showShopInfo(activity, activity.shopInfo);
    }
}
