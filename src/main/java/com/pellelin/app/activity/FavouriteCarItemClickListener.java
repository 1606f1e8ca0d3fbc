/*
 * Opens VehicleDetailActivity for a tapped favourite car, passing its tocItemId as "2cItemId" and
 * its itemNo as "itemNo".
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.MyFavouriteCarBean;
import com.pellelin.app.util.AppUtil;

final class FavouriteCarItemClickListener implements AdapterView.OnItemClickListener {
	final MyFavouriteCarsActivity activity;

	FavouriteCarItemClickListener(MyFavouriteCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
		String tocItemId = "";
		String itemNo = "";
		// Both ids start empty. An empty list, a null bean or a missing id therefore all end in
		// the toast instead of opening the detail screen.
		if ((this.activity.favouriteCars != null) && (this.activity.favouriteCars.size() > 0)) {
			// position indexes favouriteCars directly, so the list rows must line up one-to-one
			// with that list.
			MyFavouriteCarBean bean = this.activity.favouriteCars.get(position);
			if (bean != null) {
				tocItemId = bean.getTocItemId();
				itemNo = bean.getItemNo();
			}
		}
		if ((TextUtils.isEmpty(tocItemId)) || (TextUtils.isEmpty(itemNo))) {
			AppUtil.showToast(this.activity, "参数为空，无法跳转");
		} else {
			Intent intent = new Intent();
			intent.setClass(this.activity, VehicleDetailActivity.class);
			intent.putExtra("2cItemId", tocItemId);
			intent.putExtra("itemNo", itemNo);
			this.activity.startActivity(intent);
		}
	}
}
