/*
 * Keeps the avatar, name, time, text and picture views of a SellerWordAdapter row; the picture's
 * height is set once, when the row is inflated.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SellerWordViewHolder {
	final SellerWordAdapter adapter;
	ImageView headImage;
	TextView sellerName;
	TextView time;
	TextView text;
	ImageView image;

	SellerWordViewHolder(SellerWordAdapter adapter) {
		this.adapter = adapter;
	}
}
