/*
 * Opens the order detail screen when an order row is tapped, passing the order's tocOrderId and
 * orderNo as intent extras and starting it from the owning adapter's context.
 */
package com.pellelin.app.adapter;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.MyBuyingOrderDetailActivity;
import com.pellelin.app.bean.MyBuyCarOrdersBean;

final class ItemClickListener
  implements View.OnClickListener
{
  final OrderListAdapter adapter;
  final MyBuyCarOrdersBean bean;
  
  ItemClickListener(OrderListAdapter adapter, MyBuyCarOrdersBean bean)
  {
    this.adapter = adapter;
    this.bean = bean;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The bean was captured at bind time, so these extras name the order the row showed then.
    Intent intent = new Intent();
    intent.setClass(this.adapter.context, MyBuyingOrderDetailActivity.class);
    intent.putExtra("tocOrderId", this.bean.getTocOrderId());
    intent.putExtra("orderNo", this.bean.getOrderNo());
    this.adapter.context.startActivity(intent);
  }
}
