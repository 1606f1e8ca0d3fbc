package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one vehicle row, stored as the row's tag so a recycled row skips findViewById.
 */
final class VehicleListHolder {

	/**
	 * Thumbnail of the car
	 */
	public ImageView thumbnail = null;

	/**
	 * Title/Text Display view
	 */
	public TextView titleText = null;

	/**
	 * Description about the car
	 */
	public TextView descText = null;

	/**
	 * Location information for the car
	 */
	public TextView locationText = null;

	/**
	 * Price information
	 */
	public TextView priceText = null;

	/**
	 * Mileage and first register date of the car
	 */
	public TextView dateText = null;
	
	/**
	 * Shown only on the last item of the list
	 */
	public TextView zhanhangText = null;
}
