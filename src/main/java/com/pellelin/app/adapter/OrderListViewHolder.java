package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 买车订单列表行的控件缓存，作为行视图的tag复用
 */
final class OrderListViewHolder {
	public TextView sellerName;
	public TextView orderStatus;
	public ImageView thumbnail;
	public TextView intro;
	public TextView price;
	public TextView orderTime;
	public TextView mileageAndDate;
	public TextView optionButton;
	public TextView location;
	public ImageView sellerIcon;
	public ImageView sellerArrow;

	final OrderListAdapter adapter;

	OrderListViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
