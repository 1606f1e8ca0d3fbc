package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.VehicleInfoBean;

/**
 * 广告条子点击查看
 */
final class AdsSkipItemClickListener implements AdapterView.OnItemClickListener {

    final AdsSkipType2Activity activity;

    AdsSkipItemClickListener(AdsSkipType2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        Intent intent = new Intent();
        intent.setClass(activity, VehicleDetailActivity.class);
        intent.putExtra("transferNo", ((VehicleInfoBean) activity.vehicleList.get(position)).getTransNo());
        intent.putExtra("2cItemId", ((VehicleInfoBean) activity.vehicleList.get(position)).getTocItemId());
        intent.putExtra("itemNo", ((VehicleInfoBean) activity.vehicleList.get(position)).getItemNo());
        activity.startActivity(intent);

    }
}
