/*
 * Item click handler for BuyFragment's vehicle list. It opens VehicleDetailActivity with the
 * clicked vehicle's transfer number, 2c item id and item number as extras.
 */
package com.pellelin.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.activity.VehicleDetailActivity;

final class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    final BuyFragment fragment;

    VehicleItemClickListener(BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), VehicleDetailActivity.class);
        // position indexes vehicleList directly, so the list must hold the rows the adapter shows,
        // in the same order. The refresh listeners clear this list before a new request.
        intent.putExtra("transferNo", fragment.vehicleList.get(position).getTransNo());
        intent.putExtra("2cItemId", fragment.vehicleList.get(position).getTocItemId());
        intent.putExtra("itemNo", fragment.vehicleList.get(position).getItemNo());
        fragment.startActivity(intent);
    }
}
