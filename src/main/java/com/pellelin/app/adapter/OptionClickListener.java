/*
 * Handles the action button of an order row, choosing the action by the button's visible label.
 * The loan label starts a credential request for the order, and the warranty label requests the
 * vehicle's VIN data, whose reply goes to the adapter's shared VinResultListener.
 */
package com.pellelin.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.pellelin.app.bean.MyBuyCarOrdersBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;

final class OptionClickListener
  implements View.OnClickListener
{
  final OrderListAdapter adapter;
  final MyBuyCarOrdersBean bean;
  final int position;
  
  OptionClickListener(OrderListAdapter adapter, MyBuyCarOrdersBean bean, int position)
  {
    this.adapter = adapter;
    this.bean = bean;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    view.getTag();
    String text = ((TextView)view).getText().toString().trim();
    if (text.equals("申请贷款")) {
      AppUtil.requestWithCredentials(this.adapter.context, this.bean.getOrderNo(), 2);
    } else if (text.equals("激活质保")) {
      // The VIN is read from the adapter's current list at the stored position, not from the
      // captured bean.
      String vinUrl = ApiUrls.getVinUrl(this.adapter.orders.get(this.position).getVin());
      this.adapter.requester.sendRequestWithOptions(vinUrl, this.adapter.requestListener, 1, false, false);
    }
  }
}
