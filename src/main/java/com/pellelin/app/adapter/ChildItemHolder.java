/*
 * Caches the name and index text views of an ArchivesAdapter row between binds.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class ChildItemHolder {
	TextView nameText;
	TextView indexText;
}
