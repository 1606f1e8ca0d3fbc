package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one row of HistoryVehicleAdapter.
 */
final class HistoryVehicleHolder {
	public ImageView thumbnail;
	public TextView titleText;
	public TextView descText;
	public TextView mileageText;
	public TextView priceText;
	public TextView yearText;
	public TextView locationText;
	public TextView typeText;
}
