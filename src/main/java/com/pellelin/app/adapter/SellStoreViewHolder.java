/*
 * Keeps the image, name, time and address views of a SellStoreAdapter row so getView can refill
 * them on reuse.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SellStoreViewHolder {
	final SellStoreAdapter adapter;
	ImageView storeImage;
	TextView storeName;
	TextView time;
	TextView address;

	SellStoreViewHolder(SellStoreAdapter adapter) {
		this.adapter = adapter;
	}
}
