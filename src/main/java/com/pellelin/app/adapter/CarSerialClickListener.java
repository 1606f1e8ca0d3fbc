/*
 * Reports a tap on a series row to the adapter's listener. It sends the name read from the row's
 * text view and the id of the bean captured when the row was bound. The cast works because getView
 * tags every series row with a SerialViewHolder.
 */
package com.pellelin.app.adapter;

import android.view.View;

import com.pellelin.app.bean.CarSerialBean;

final class CarSerialClickListener implements View.OnClickListener {
	final CarSerialAdapter adapter;
	final CarSerialBean serial;

	CarSerialClickListener(CarSerialAdapter adapter, CarSerialBean serial) {
		this.adapter = adapter;
		this.serial = serial;
	}

	@Override
	public final void onClick(View v) {
		SerialViewHolder holder = (SerialViewHolder)v.getTag();
		String serialName = holder.name.getText().toString();
    	serialName.equals("全部车系");
    	adapter.listener.onSerialSelected(serialName,serial.getId());
	}
}
