/*
 * Requests the next page of sell-car orders when the last visible row reaches the end of the
 * loaded pages.
 */
package com.pellelin.app.activity;

import android.widget.AbsListView;

final class MySellCarOrdersScrollListener implements AbsListView.OnScrollListener {
	final MySellCarOrdersActivity activity;
	int scrollState;

	MySellCarOrdersScrollListener(MySellCarOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	int lastItemIndex;

	@Override
	public final void onScroll(AbsListView view, 
			int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// 向上滚动到底后，加载更多
		lastItemIndex = firstVisibleItem + visibleItemCount - 1;
		// Example: with pageNumber 1 and pageSize 20, the check passes once the last visible index
		// is 19; with totalCount 45 the page count is (45+19)/20 = 3.
		if (lastItemIndex > 0 && lastItemIndex >= activity.pageNumber
				* activity.pageSize - 1
				&& activity.pageNumber <= (activity.totalCount + activity.pageSize - 1)
						/ activity.pageSize
				&& activity.orders.size() > 0) {
			if (!activity.isFirstLoad) {
				// 1: 加载更多
				MySellCarOrdersActivity.requestPage(activity, 1);
			}
			// The first qualifying scroll sends no request and only clears the flag; later
			// qualifying scrolls request type 1 loads.
			MySellCarOrdersActivity.clearFirstLoad(activity);
		}
	}
	
}
