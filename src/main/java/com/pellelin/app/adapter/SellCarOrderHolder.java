package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 卖车订单列表行的控件缓存，作为行视图的tag复用
 */
final class SellCarOrderHolder {
	public TextView sellerNameText;
	public ImageView sellerImage;
	public ImageView sellerArrow;
	public TextView orderStatusText;
	public ImageView carPic;
	public TextView carInfoText;
	public TextView carPriceText;
	public TextView carMileageText;
	public TextView carLocationText;
	public TextView orderTimeText;
	public TextView optionText;
}
