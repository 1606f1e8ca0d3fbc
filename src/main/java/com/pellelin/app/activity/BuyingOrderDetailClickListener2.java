package com.pellelin.app.activity;

import android.view.View;

/**
 * Forwards every click to the order detail activity's button handler.
 */
final class BuyingOrderDetailClickListener2 implements View.OnClickListener {
	final MyBuyingOrderDetailActivity activity;

	BuyingOrderDetailClickListener2(MyBuyingOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.handleButtonClick();
	}
}
