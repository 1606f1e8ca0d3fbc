/*
 * Tracks car loan list scrolling by recording the scroll state. Each time the last visible row
 * moves past the furthest row seen so far, while not flinging, it stores that row and compares the
 * activity's pageNo with the page count.
 */
package com.pellelin.app.activity;

import android.widget.AbsListView;

final class CarLoanScrollListener implements AbsListView.OnScrollListener {
	int lastVisibleItem;
	int previousLastItem;
	int scrollState;
	final MyCarLoanActivity activity;

	CarLoanScrollListener(MyCarLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		// A scrollState of 2 is AbsListView.SCROLL_STATE_FLING.
		if ((this.lastVisibleItem > 0) && ((this.lastVisibleItem > this.previousLastItem) && (this.scrollState != 2))) {
			this.previousLastItem = this.lastVisibleItem;
			// The page count is a ceiling division: totalCount 21 with pageSize 10 gives (21+9)/10
			// = 3.
			if (this.activity.pageNo <= ((this.activity.totalCount + this.activity.pageSize - 1) / this.activity.pageSize)) {
				this.activity.vehicles.size();
			}
		}
	}
}
