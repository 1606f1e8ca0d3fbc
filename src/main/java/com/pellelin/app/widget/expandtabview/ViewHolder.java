/*
 * Holds the text view and check image view of one ConditionAdapter row.
 */
package com.pellelin.app.widget.expandtabview;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView textView;
	ImageView imageView;
}
