package com.pellelin.app.widget;

import android.database.DataSetObserver;

/**
 * Keeps the swipe states in step with the adapter: on a change the state lists grow to the new
 * count and the list's change hook runs.
 */
final class SwipeAdapterObserver extends DataSetObserver {
	final SwipeListView listView;

	SwipeAdapterObserver(SwipeListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onChanged() {
		listView.onListChanged();
		listView.swipeTouchListener.initStates();
	}
}
