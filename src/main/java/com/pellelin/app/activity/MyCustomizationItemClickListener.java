/*
 * Opens VehicleDetailActivity for a tapped matched vehicle, passing its transNo as "transferNo",
 * its tocItemId as "2cItemId" and its itemNo as "itemNo".
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MyCustomizationItemClickListener implements AdapterView.OnItemClickListener {
	final MyCustomization activity;

	MyCustomizationItemClickListener(MyCustomization activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this.activity, VehicleDetailActivity.class);
		// position indexes vehicleList directly, so the rows must line up one-to-one with that
		// list.
		intent.putExtra("transferNo", this.activity.vehicleList.get(position).getTransNo());
		intent.putExtra("2cItemId", this.activity.vehicleList.get(position).getTocItemId());
		intent.putExtra("itemNo", this.activity.vehicleList.get(position).getItemNo());
		this.activity.startActivity(intent);
	}
}
