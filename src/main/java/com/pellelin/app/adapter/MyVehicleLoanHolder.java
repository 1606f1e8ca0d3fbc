/*
 * Holds the views of one loan row so MyVehicleLoanAdapter.getView can rebind a recycled row
 * without repeating findViewById.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MyVehicleLoanHolder {
	public ImageView carImage;
	public TextView introText;
	public TextView priceText;
	public TextView loanNumText;
	public TextView statusText;
	
	final MyVehicleLoanAdapter adapter;
	
	MyVehicleLoanHolder(MyVehicleLoanAdapter adapter) {
		this.adapter = adapter;
	}
	
}
