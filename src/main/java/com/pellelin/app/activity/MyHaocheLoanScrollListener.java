/*
 * Loads the next page of the loan list when the last visible row reaches the end of the pages
 * loaded so far, as long as more pages remain.
 */
package com.pellelin.app.activity;

import android.widget.AbsListView;

/**
 * 贷款列表的滚动事件监听器
 * 滚动到最后一行时加载下一页
 */
final class MyHaocheLoanScrollListener implements AbsListView.OnScrollListener {
	final MyHaocheLoanActivity activity;

	MyHaocheLoanScrollListener(MyHaocheLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	int lastItemIndex;

	@Override
	public final void onScroll(AbsListView view, 
			int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Example: with pageSize 10 and pageIndex 2, the check passes once the last visible index
		// reaches 19; with totalCount 25 the page count is (25+9)/10 = 3, so pageIndex values up
		// to 3 pass.
		lastItemIndex = firstVisibleItem + visibleItemCount - 1;
		if (lastItemIndex > 0
				&& lastItemIndex >= activity.pageSize * activity.pageIndex - 1
				&& activity.pageIndex <= (activity.totalCount + activity.pageSize - 1) / activity.pageSize
				&& activity.loans.size() > 0) {
			// 向上滑动到底，加载下一页
			if (!activity.isFirstLoad) {
				// 1: 加载更多
				activity.loadPage(1);
			}
			// The footer is shown whenever the condition holds, including the first-load case
			// where no request is sent.
			activity.showFooterView();
		}
	}
	
}
