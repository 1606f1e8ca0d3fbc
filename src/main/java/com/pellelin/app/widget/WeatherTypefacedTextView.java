/*
 * TextView that loads a typeface from the app's assets, using a path given in its styleable
 * attribute, and applies it at construction.
 */
package com.pellelin.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pellelin.app.R;

/**
 * Widget that can apply a specific typeface to its text. The font is looked
 * up in the assets.
 */
public class WeatherTypefacedTextView extends TextView {

	public WeatherTypefacedTextView(Context context) {
		this(context, null);
	}

	public WeatherTypefacedTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WeatherTypefacedTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Skipped when the view is rendered by layout design tools, so no asset is read in
		// preview.
		if (!isInEditMode()) {
			TypedArray array = context.obtainStyledAttributes(attrs,
					R.styleable.WeatherTypefacedTextView, defStyle, 0);
			String typefacePath = array.getString(0);
			// An empty or absent path keeps the default typeface, while a path that names no font
			// asset makes createFromAsset throw.
			if (!TextUtils.isEmpty(typefacePath)) {
				Typeface typeface = Typeface.createFromAsset(getContext()
						.getAssets(), typefacePath);
				if (typeface != null) {
					setTypeface(typeface);
				}
			}
			// Recycling hands the TypedArray back for reuse, so it must come after the last read
			// from it.
			array.recycle();
		}
	}
}
