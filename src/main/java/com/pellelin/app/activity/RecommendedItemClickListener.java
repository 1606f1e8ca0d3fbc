package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击认证推荐车辆，打开车辆详情。
 */
final class RecommendedItemClickListener implements View.OnClickListener {
	final BuyCarbyPriceOrLevelActivity activity;
	final String tocItemId;
	final String itemNo;

	RecommendedItemClickListener(BuyCarbyPriceOrLevelActivity activity, String tocItemId, String itemNo) {
		this.activity = activity;
		this.tocItemId = tocItemId;
		this.itemNo = itemNo;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, VehicleDetailActivity.class);
		intent.putExtra("2cItemId", tocItemId);
		intent.putExtra("itemNo", itemNo);
		activity.startActivity(intent);
	}
}
