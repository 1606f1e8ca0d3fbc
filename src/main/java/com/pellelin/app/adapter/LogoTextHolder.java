/*
 * Holds a logo image and a name text view for a row, together with the CarBrandAdapter it was
 * created for.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class LogoTextHolder {
	final CarBrandAdapter outer;
	public ImageView logo;
	public TextView nameText;

	LogoTextHolder(CarBrandAdapter outerClass) {
		outer = outerClass;

	}
}
