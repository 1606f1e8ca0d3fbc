/*
 * Caches the views of one history row so getView can rebind them without repeating findViewById.
 */
package com.pellelin.app.adapter;

import android.view.View;
import android.widget.TextView;

final class HistoryHolder{
	final HistoryAdapter owner;

	HistoryHolder(HistoryAdapter owner) {
		this.owner = owner;
	}

	TextView carNumber;
	TextView totalScore;
	TextView totalFine;
	View divider;
	TextView deleteButton;
	TextView editButton;
}
