package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 我的预约列表行的控件缓存，作为行视图的tag复用
 */
final class MyReservationCarHolder {
	public ImageView carImage;
	public TextView dateText;
	public TextView statusText;
	public TextView locationText;
	public TextView introText;
	public TextView priceText;
	public TextView mileageAndDateText;
	public TextView carLocationText;

	final MyReservationCarAdapter adapter;

	MyReservationCarHolder(MyReservationCarAdapter adapter) {
		this.adapter = adapter;
	}
}
