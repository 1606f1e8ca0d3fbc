/*
 * Opens a new vehicle detail screen for the tapped row of a vehicle list, passing the vehicle's
 * transfer number, item id and item number as extras.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.VehicleInfoBean;

import java.util.List;

/** Opens the detail screen for the tapped vehicle. */
final class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    final VehicleDetailActivity activity;
    /**
     * A raw list whose elements must be VehicleInfoBean, indexed by the adapter position; it must
     * follow the adapter's order or the wrong vehicle opens.
     */
    final List items;

    VehicleItemClickListener(VehicleDetailActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, VehicleDetailActivity.class);
        intent.putExtra("transferNo", ((VehicleInfoBean) items.get(position)).getTransNo());
        intent.putExtra("2cItemId", ((VehicleInfoBean) items.get(position)).getTocItemId());
        intent.putExtra("itemNo", ((VehicleInfoBean) items.get(position)).getItemNo());
        activity.startActivity(intent);
    }
}
