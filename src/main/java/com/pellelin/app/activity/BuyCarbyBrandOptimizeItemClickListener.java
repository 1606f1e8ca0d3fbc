/*
 * Handles a tap in the brand list of BuyCarbyBrandActivityOptimize. Row 0 and entries whose code
 * is not 0 are ignored; for any other entry it requests that brand's serials, opens the right-hand
 * drawer and stores the brand's label and value in the activity.
 */
package com.pellelin.app.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.BrandItem;
import com.pellelin.app.network.ApiUrls;

/**
 * 品牌列表子项点击监听
 * <p>处理品牌选择事件，更新选中品牌并打开侧边栏</p>
 */
final class BuyCarbyBrandOptimizeItemClickListener implements AdapterView.OnItemClickListener {

    private final BuyCarbyBrandActivityOptimize activity;

    BuyCarbyBrandOptimizeItemClickListener(BuyCarbyBrandActivityOptimize activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            BrandItem brandItem = activity.brandAdapter.getEntry(position);
            // 仅处理 type 为 0 的品牌项
            if (brandItem.code == 0) {
                // 获取车系列表
                String url = ApiUrls.getModelUrl(brandItem.value);
                // Request type 1 is the type whose response BrandDataCallback treats as a serial
                // list.
                activity.requestManager.sendRequest(url, activity.responseListener, 1);

                activity.drawerLayout.openDrawer(Gravity.RIGHT);
                activity.selectedBrand = brandItem.label;
                activity.brandId = brandItem.value;
            }
        }
    }
}
