/*
 * Acts on a serial picked in BuyCarbyBrandActivityMeetDesign, choosing by the flags of the intent
 * that started the activity. It either opens SecondHandVehicleListOptimizeActivity with the brand
 * and serial as extras, or returns them with result code 2 and finishes, or opens
 * CarModelsListActivity for a result. The brand name always comes from activity.selectedBrand,
 * while the serial name and ID come from the caller.
 */
package com.pellelin.app.activity;

import android.content.Intent;

import com.pellelin.app.adapter.OnSerialSelectedListener;
import com.pingan.base.Log;
import com.umeng.analytics.MobclickAgent;

/**
 * 车系选择回调实现
 * <p>
 * 处理车系选中事件，根据启动标志跳转或返回结果
 */
final class BrandSelectHandler implements OnSerialSelectedListener {

    private final BuyCarbyBrandActivityMeetDesign activity;

    BrandSelectHandler(BuyCarbyBrandActivityMeetDesign activity) {
        this.activity = activity;
    }

    @Override
    public final void onSerialSelected(String serialName, String serialId) {
        // "全部车系"选项（启动标志为2时不按此处理）
        boolean isAllSerials = serialName.equals("全部车系") && activity.getIntent().getFlags() != 2;

        if (isAllSerials) {
            // Without a chosen brand, an all-serials pick does nothing.
            if (activity.selectedBrand == null) {
                return;
            }
            // 选中品牌名
            if (activity.getIntent().getFlags() != 2 && activity.getIntent().getFlags() != 3) {
                MobclickAgent.onEvent(activity, "surface_brandfindcar_2");
                Intent intent = new Intent(activity, SecondHandVehicleListOptimizeActivity.class);
                intent.putExtra("selected_brand_name", activity.selectedBrand);
                Log.i("TB", "selected brand Name:" + activity.selectedBrand);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("selected_brand_name", activity.selectedBrand);
                intent.putExtra("selected_brand_ID", serialId);
                activity.setResult(2, intent);
                activity.finish();
            }
        } else {
            if (serialName != null) {
                // 选中品牌和车系名
                if (activity.getIntent().getFlags() != 2 && activity.getIntent().getFlags() != 3) {
                    MobclickAgent.onEvent(activity, "surface_brandfindcar_2");
                    Intent intent = new Intent(activity, SecondHandVehicleListOptimizeActivity.class);
                    intent.putExtra("selected_brand_name", activity.selectedBrand);
                    intent.putExtra("selected_serial_name", serialName);
                    Log.i("TB", "selected serial Name:" + serialName);
                    activity.startActivity(intent);
                } else if (activity.getIntent().getFlags() != 2) {
                    Intent intent = new Intent();
                    // Brand and serial names are joined without a separator, e.g. selectedBrand
                    // "宝马" and serial "X5" give "宝马X5".
                    intent.putExtra("selected_brand_name", activity.selectedBrand + serialName);
                    intent.putExtra("selected_serial_name", serialName);
                    intent.putExtra("selected_brand_ID", serialId);
                    Log.i("TB", "selected serial Name:" + serialName);
                    activity.setResult(2, intent);
                    activity.finish();
                } else {
                    // Reached only when flags is 2: the model list of this serial is opened with
                    // request code 1001, and this activity stays open for its result.
                    Intent intent = new Intent();
                    intent.setClass(activity, CarModelsListActivity.class);
                    intent.putExtra("carSerialID", serialId);
                    //选中品牌名和车系名
                    intent.putExtra("selected_brand_name", activity.selectedBrand + serialName);
                    intent.putExtra("selected_serial_name", serialName);
                    intent.putExtra("selected_brand_ID", serialId);
                    activity.startActivityForResult(intent, 1001);
                }
            }
        }
    }
}
