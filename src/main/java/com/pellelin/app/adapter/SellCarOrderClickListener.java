/*
 * Click handler for one sell-order row. It opens MySellCarOrderDetailActivity through the
 * adapter's context, passing the transNo extra when the order has one and tocOrderId otherwise.
 */
package com.pellelin.app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pellelin.app.activity.MySellCarOrderDetailActivity;
import com.pellelin.app.bean.MySellCarOrdersBean;

final class SellCarOrderClickListener implements View.OnClickListener {
	
	final SellCarOrdersAdapter adapter;
	final MySellCarOrdersBean order;
	
	SellCarOrderClickListener(SellCarOrdersAdapter adapter, final MySellCarOrdersBean bean) {
		this.adapter = adapter;
		this.order = bean;
	}

	@Override
	public void onClick(View v) {
		String sGuid = order.getTransNo();//B端客户
		// A non-empty trans number marks a business-side order; without one the consumer order id
		// is sent instead.
		if (!TextUtils.isEmpty(sGuid)) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, MySellCarOrderDetailActivity.class);
			intent.putExtra("transNo", sGuid);
			adapter.context.startActivity(intent);
		}else {
			Intent intent = new Intent();
			intent.setClass(adapter.context, MySellCarOrderDetailActivity.class);
			intent.putExtra("tocOrderId", order.getTocOrderId());
			adapter.context.startActivity(intent);
		}
	}

}
