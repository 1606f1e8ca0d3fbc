/*
 * Holds the text view of a store group's header.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class StoreHeaderHolder {
	    TextView headerText;
	}
