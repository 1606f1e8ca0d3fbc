/*
 * Requests the next orders page when the list is scrolled to the last row of the pages loaded so
 * far and more pages remain. The paging numbers are logged on every scroll callback.
 */
package com.pellelin.app.activity;

import android.widget.AbsListView;

import com.pellelin.app.util.LogUtil;

final class BuyCarOrdersScrollListener implements AbsListView.OnScrollListener {
    int visibleLastIndex;
    int preLastIndex;
    int scrollState;
    final MyBuyCarOrdersActivity activity;

    BuyCarOrdersScrollListener(MyBuyCarOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, firstVisibleItem 3 with 8 visible rows gives index 10.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        // This runs on every onScroll call and reads ordersList.size(), so the list must exist
        // before the listener is attached.
        LogUtil
                .debug(
                        "csx",
                        "pageIndex: " + activity.pageIndex + ", totalCount: " + activity.pageCount + ", pageSize: " + activity.pageSize + ", size: " + activity.ordersList.size() + ", visibleLastIndex: " + visibleLastIndex
                                + ", firstVisibleItem: " + firstVisibleItem + ", visibleItemCount: " + visibleItemCount + ", preLastIndex: " + preLastIndex);
        // Three checks must all pass. The last visible index must reach pageSize*pageIndex-1 (19
        // for size 10 on page 2). pageIndex must be at most the rounded-up page total (total 25
        // with size 10 gives 3). The list must not be empty.
        if (visibleLastIndex > 0 && visibleLastIndex >= activity.pageSize * activity.pageIndex - 1 && activity.pageIndex <= (activity.pageCount + activity.pageSize - 1) / activity.pageSize
                && activity.ordersList.size() > 0) {
            // While firstLoad is set, the request is skipped, but loadMore is still called either
            // way.
            if (!activity.firstLoad) {
                activity.loadPage(1);
            }
            MyBuyCarOrdersActivity.loadMore(activity);
        }
    }
}
