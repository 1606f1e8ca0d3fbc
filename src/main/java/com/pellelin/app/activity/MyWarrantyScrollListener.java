/*
 * Requests the next warranty page when the last visible row reaches the end of the loaded pages,
 * as long as more pages remain.
 */
package com.pellelin.app.activity;

import android.widget.AbsListView;

final class MyWarrantyScrollListener implements AbsListView.OnScrollListener {
	final MyWarrantyActivity activity;

	MyWarrantyScrollListener(MyWarrantyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	int lastItemIndex;

	@Override
	public final void onScroll(AbsListView view, 
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 向上滚动到底后，加载更多
		lastItemIndex = firstVisibleItem + visibleItemCount - 1;
		// Example: with pageSize 10 and pageNumber 3, the check passes once the last visible index
		// is 29; with totalCount 30 the page count is (30+9)/10 = 3, so pageNumber 3 still passes.
		if (lastItemIndex > 0 && lastItemIndex >= activity.pageSize * activity.pageNumber - 1
				&& activity.pageNumber <= (activity.totalCount + activity.pageSize - 1) / activity.pageSize
				&& activity.orders.size() > 0) {
			if (!activity.isFirstLoad) {
				// 1: 加载更多
				MyWarrantyActivity.requestPage(activity, 1);
			}
			// The first-load flag is cleared even when it blocks the request.
			MyWarrantyActivity.clearFirstLoad(activity);
		}
	}

}
