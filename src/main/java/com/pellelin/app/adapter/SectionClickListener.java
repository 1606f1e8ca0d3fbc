/*
 * Handles a tap on the first series row by sending its displayed name with a null id to the
 * adapter's listener. The cast works because getView tags every series row with a
 * SerialViewHolder.
 */
package com.pellelin.app.adapter;

import android.view.View;

final class SectionClickListener implements View.OnClickListener {
	final CarSerialAdapter adapter;

	SectionClickListener(CarSerialAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		SerialViewHolder holder = (SerialViewHolder)v.getTag();
		String serialName = holder.name.getText().toString();  
    	adapter.listener.onSerialSelected(serialName,null);
	}
}
