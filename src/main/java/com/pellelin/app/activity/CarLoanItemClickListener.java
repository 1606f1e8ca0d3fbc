/*
 * Item-click listener for the car loan list. It keeps a reference to MyCarLoanActivity but does
 * nothing when an item is tapped.
 */
package com.pellelin.app.activity;

import android.view.View;
import android.widget.AdapterView;

final class CarLoanItemClickListener implements AdapterView.OnItemClickListener {
	final MyCarLoanActivity activity;

	CarLoanItemClickListener(MyCarLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
		// No action on item click.
	}
}
