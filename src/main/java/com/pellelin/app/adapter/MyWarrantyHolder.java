/*
 * Caches the four child views of one insurance row; MyWarrantyAdapter.getView creates it and reads
 * it back through the view tag.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MyWarrantyHolder {
	public ImageView carImage;
	public TextView introText;
	public TextView frameNoText;
	public TextView dueDateText;
	
	final MyWarrantyAdapter adapter;
	
	MyWarrantyHolder(MyWarrantyAdapter adapter) {
		this.adapter = adapter;
	}
}
