/*
 * Requests the next favourites page when the list is scrolled to the end of the rows loaded so
 * far.
 */
package com.pellelin.app.activity;

import android.widget.AbsListView;

import com.pellelin.app.util.AppUtil;

final class FavouriteScrollListener implements AbsListView.OnScrollListener {

	int lastVisibleItem;
	int scrollState;
	final MyFavouriteCarsActivity activity;

	FavouriteScrollListener(MyFavouriteCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.lastVisibleItem = ((firstVisibleItem + visibleItemCount) - 1);
		// Loads more only when all of these hold: the last visible row reaches the end of the
		// loaded pages, the user is logged in, pageIndex is within the page count, and the list
		// has items. For example, pageSize 10 and pageIndex 2 need row 19, and totalCount 25 gives
		// (25+9)/10 = 3 pages.
		if ((this.lastVisibleItem > 0) && ((this.lastVisibleItem >= ((this.activity.pageSize) * this.activity.pageIndex) - 1)) && (AppUtil.isLoggedIn(this.activity))
				&& (this.activity.pageIndex <= (this.activity.totalCount + this.activity.pageSize - 1) / this.activity.pageSize)
				&& (this.activity.favouriteCars.size() > 0)) {
			// The fetch is skipped during the first load, which this pass then ends.
			if (!this.activity.isFirstLoad) {
				this.activity.loadPage(1);
			}
			this.activity.isFirstLoad = false;
		}
	}
}
