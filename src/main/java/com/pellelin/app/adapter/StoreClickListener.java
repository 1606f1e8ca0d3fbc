/*
 * Opens a map screen for the store tapped in one group's grid. It finds the store by position in
 * the owner adapter's groups map, under this listener's group key. A store without both
 * coordinates gets a toast instead of navigation.
 */
package com.pellelin.app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.activity.StoreLocationActivity;
import com.pellelin.app.bean.SellStroeBean;
import com.pellelin.app.util.AppUtil;

import java.util.List;

final class StoreClickListener implements AdapterView.OnItemClickListener {
    final String groupKey;
    final StoreListAdapter owner;

    StoreClickListener(StoreListAdapter owner, String key) {
        this.owner = owner;
        this.groupKey = key;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        // The position must index the list under groupKey, which is the same list the grid's
        // adapter was built from.
        SellStroeBean sellStroeBean = (SellStroeBean) ((List) owner.groups.get(this.groupKey)).get(position);
        if ((!TextUtils.isEmpty(sellStroeBean.getLocalX()))
                && (!TextUtils.isEmpty(sellStroeBean.getLocalY()))){
            Intent intent = new Intent(owner.context, StoreLocationActivity.class);
            if (!TextUtils.isEmpty(sellStroeBean.getStoreName())) {
                intent.putExtra("store_name", sellStroeBean.getStoreName());
            }
            if (!TextUtils.isEmpty(sellStroeBean.getStoreAddr())) {
                // Line-break tags are removed from the trimmed address. For example, "X<br />Y"
                // becomes "XY".
                intent.putExtra(
                        "store_address",
                        sellStroeBean.getStoreAddr().trim().replace("<br />", "").replace("<br/>", "")
                                .replace("<br>", ""));
            }
                    // Coordinates are sent as strings, with localX as longitude and localY as
                    // latitude.
                    intent.putExtra("store_lon", sellStroeBean.getLocalX());
                    intent.putExtra("store_lat", sellStroeBean.getLocalY());

            owner.context.startActivity(intent);
        } else {
            AppUtil.showToast(owner.context, "此门店目前无法在地图中显示");
        }
    }
}
