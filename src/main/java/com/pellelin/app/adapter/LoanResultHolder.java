package com.pellelin.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one loan result row, kept as the row's tag so recycled rows reuse them.
 */
final class LoanResultHolder {
	
	/**
	 * Divider below the item, hidden on the last one
	 */
	public View divider = null;
	
	/**
	 * Thumbnail of the car
	 */
	public ImageView thumbnail = null;
	/**
	 * Car Intro
	 */
	public TextView carIntro = null;
	
	/**
	 * Car Price
	 */
	public TextView carPrice = null;
	
	/**
	 * DownPayment
	 */
	public TextView downPayment = null;
	
	/**
	 * MileAge and Register Date
	 */
	public TextView mileageAndDate = null;
	
	/**
	 * Location information for the car
	 */
	public TextView location = null;
	
}
