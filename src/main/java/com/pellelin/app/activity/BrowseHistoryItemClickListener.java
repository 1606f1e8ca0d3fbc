/*
 * Opens the vehicle detail screen for a tapped history row and passes the row's transfer number,
 * item id and item number as intent extras.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.MyBrowseCarBean;

final class BrowseHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final MyBrowseHistoryActivity activity;

    BrowseHistoryItemClickListener(MyBrowseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String transNo = "";
        String tocItemId = "";
        String itemNo = "";
        MyBrowseCarBean carBean;
        // The fields start as empty strings, so a missing list, an empty list or a null bean
        // leaves them empty and the tap does nothing. The position is used directly as the list
        // index.
        if (activity.browseList != null && activity.browseList.size() > 0
                && (carBean = activity.browseList.get(position)) != null) {
            transNo = carBean.getTransNo();
            tocItemId = carBean.getTocItemId();
            itemNo = carBean.getItemNo();
        }

        // Both transNo and tocItemId must be non-empty. itemNo is not checked and is passed on as
        // it is, even when null or empty.
        if (!TextUtils.isEmpty(transNo) && !TextUtils.isEmpty(tocItemId)) {
            Intent intent = new Intent();
            intent.setClass(activity, VehicleDetailActivity.class);
            intent.putExtra("transferNo", transNo);
            intent.putExtra("2cItemId", tocItemId);
            intent.putExtra("itemNo", itemNo);
            activity.startActivity(intent);
        }
    }
}
