/*
 * Handles a tap in the serial list of BuyCarbyBrandActivityOptimize, using the row index into
 * activity.serialList. Row 0 stands for all serials of activity.selectedBrand, and other rows pick
 * one serial. When the intent flags are 2 the choice is returned with result code 2; otherwise
 * SecondHandVehicleListOptimizeActivity is opened. Both paths finish this activity.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.util.LogUtil;

/**
 * 车系列表子项点击监听
 * <p>处理车系选择事件，根据不同启动模式跳转或返回结果</p>
 */
final class SerialItemClickListener implements AdapterView.OnItemClickListener {

    private final BuyCarbyBrandActivityOptimize activity;

    SerialItemClickListener(BuyCarbyBrandActivityOptimize activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name is read before the position test, so serialList needs an entry at every tapped
        // position, row 0 included.
        String serialName = activity.serialList.get(position).getName();

        // 首项为"全部车系"
        if (position == 0) {
            // With no brand chosen, a tap on row 0 does nothing.
            if (activity.selectedBrand != null) {
                if (activity.getIntent().getFlags() != 2) {
                    Intent intent = new Intent(activity, SecondHandVehicleListOptimizeActivity.class);
                    intent.putExtra("selected_brand_name", activity.selectedBrand);
                    LogUtil.info("TB", "selected brand Name:" + activity.selectedBrand);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // 返回选中品牌
                    Intent intent = new Intent();
                    intent.putExtra("selected_brand_name", activity.selectedBrand);
                    intent.putExtra("selected_brand_ID", activity.brandId);
                    activity.setResult(2, intent);
                    activity.finish();
                }
            }
        } else if (serialName != null) {
            // 车系选中流程分支
            if (activity.getIntent().getFlags() != 2) {
                Intent intent = new Intent(activity, SecondHandVehicleListOptimizeActivity.class);
                // Only the serial name is passed here; unlike the row 0 path, no brand name is
                // added.
                intent.putExtra("selected_serial_name", serialName);
                LogUtil.info("TB", "selected serial Name:" + serialName);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // 返回品牌和车系名 + 车系ID
                Intent intent = new Intent();
                intent.putExtra("selected_brand_name", activity.selectedBrand + serialName);
                // Under flags 2, selected_brand_ID holds the brand ID for row 0 but the serial's
                // ID here, and the name is brand plus serial joined, e.g. "宝马" and "X5" give
                // "宝马X5".
                intent.putExtra("selected_brand_ID", activity.serialList.get(position).getId());
                activity.setResult(2, intent);
                activity.finish();
            }
        }
    }
}
