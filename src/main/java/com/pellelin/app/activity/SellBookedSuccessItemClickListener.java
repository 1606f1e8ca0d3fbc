package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.GridViewCarInfoBean;

/** 点击item的相应事件 */
final class SellBookedSuccessItemClickListener implements AdapterView.OnItemClickListener {

    final SellBookedSuccessActivity activity;

    SellBookedSuccessItemClickListener(SellBookedSuccessActivity sellbood2success) {
        activity = sellbood2success;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
                                  long paramLong) {
        Intent localIntent = new Intent();
        localIntent.setClass(activity, VehicleDetailActivity.class);

        // Position indexes carList directly, so carList must match the adapter's rows one to one.
        // The detail page gets the transfer number, 2c item id and item number.
        localIntent.putExtra("transferNo", ((GridViewCarInfoBean) activity.carList.get(paramInt)).getTransNo());
        localIntent.putExtra("2cItemId", ((GridViewCarInfoBean) activity.carList.get(paramInt)).getTocItemId());
        localIntent.putExtra("itemNo", ((GridViewCarInfoBean) activity.carList.get(paramInt)).getItemNo());
        activity.startActivity(localIntent);
    }
}
