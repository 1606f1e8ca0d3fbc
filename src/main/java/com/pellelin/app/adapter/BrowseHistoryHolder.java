package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one browse history row, stored as the row's tag.
 */
final class BrowseHistoryHolder {
	
	/**
	 * Thumbnail of the car
	 */
	public ImageView thumbnail = null;
	
	/**
	 * Car intro
	 */
	public TextView carIntro = null;

	/**
	 * Car price
	 */
	public TextView carPrice = null;
	
	/**
	 * Mileage and RegisterDate
	 */
	public TextView mileageAndDate = null;
	
	/**
	 * Location information for the car
	 */
	public TextView location = null;
}
