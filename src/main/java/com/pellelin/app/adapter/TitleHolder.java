/*
 * Caches the header text view that ArchivesAdapter refills with a group title.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class TitleHolder {
	TextView titleText;
	
}
