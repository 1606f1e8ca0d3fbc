package com.pellelin.app.activity;

import android.view.View;

/**
 * Forwards every click (the reload button) to the order detail activity's detail request.
 */
final class BuyingOrderDetailReloadClickListener implements View.OnClickListener {
	final MyBuyingOrderDetailActivity activity;

	BuyingOrderDetailReloadClickListener(MyBuyingOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.requestOrderDetail();
	}
}
