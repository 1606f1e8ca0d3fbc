/*
 * Holds one header text view and serves both the group headers and the current-location row.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class SectionHolder{
	final CitySectionAdapter owner;

	SectionHolder(CitySectionAdapter owner) {
		this.owner = owner;
	}

	TextView headerText;
}
