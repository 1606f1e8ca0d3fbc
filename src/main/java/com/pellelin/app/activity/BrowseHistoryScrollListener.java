/*
 * For logged-in users only, requests the next browse-history page once the list is scrolled to the
 * last row of the pages loaded so far.
 */
package com.pellelin.app.activity;

import android.widget.AbsListView;

import com.pellelin.app.util.AppUtil;

final class BrowseHistoryScrollListener implements AbsListView.OnScrollListener {
    int visibleLastIndex;
    int scrollState;
    final MyBrowseHistoryActivity activity;

    BrowseHistoryScrollListener(MyBrowseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is the index of the last visible row. For example, firstVisibleItem 5 with 6
        // visible rows gives 10.
        this.visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        // With pageSize 10 and pageIndex 2 the threshold is index 19, the last row of page two.
        // visibleLastIndex must also be above 0.
        if (visibleLastIndex > 0 && this.visibleLastIndex >= activity.pageSize * activity.pageIndex - 1) {
            // (pageCount + pageSize - 1) / pageSize is the page count rounded up. For example, a
            // totalCount of 25 with pageSize 10 gives 3, so loading continues while pageIndex is 3
            // or less.
            if (AppUtil.isLoggedIn(activity) && activity.pageIndex <= (activity.pageCount + activity.pageSize - 1) / activity.pageSize && activity.browseList.size() > 0) {
                // While firstLoad is set, the request is skipped; this pass then clears it.
                if (!activity.firstLoad) {
                    activity.loadPage(1);
                }
                activity.firstLoad = false;
            }
        }
    }
}
