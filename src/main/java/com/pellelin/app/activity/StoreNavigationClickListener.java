/*
 * Picks a navigation app when the store info window is tapped, based on which map packages are
 * installed.
 */
package com.pellelin.app.activity;

import com.baidu.mapapi.map.InfoWindow;
import com.pellelin.app.util.AppUtil;

/** Dispatches to a navigation app based on installed packages. */
final class StoreNavigationClickListener implements InfoWindow.OnInfoWindowClickListener {
    final StoreLocationActivity activity;

    StoreNavigationClickListener(StoreLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInfoWindowClick() {
        // Both checks run on every tap, so a map app installed in the meantime is picked up.
        boolean hasBaidu = StoreLocationActivity.isAppInstalled(activity, "com.baidu.BaiduMap");
        boolean hasAmap = StoreLocationActivity.isAppInstalled(activity, "com.autonavi.minimap");
        // With both installed the choice dialog appears; only Baidu opens Baidu Map, only Amap
        // opens Amap, and neither shows a toast asking to install one.
        if (hasAmap && hasBaidu) {
            activity.showGreenDialog();
        } else if (!hasAmap) {
            if (hasBaidu) {
                StoreLocationActivity.openBaiduMap(activity, activity.storeName, activity.storeAddress);
            } else {
                AppUtil.showToast(activity, "请安装百度地图或是高德地图进行导航");
            }
        } else {
            StoreLocationActivity.openAmap(activity);
        }
    }
}
