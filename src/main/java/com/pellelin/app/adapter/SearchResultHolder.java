/*
 * Holds a search result row's name view so it can be reused.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class SearchResultHolder {
	public TextView carName;
}
