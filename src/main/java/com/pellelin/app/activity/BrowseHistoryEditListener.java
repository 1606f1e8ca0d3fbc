/*
 * When a header pull-to-refresh fires on the browse history screen, re-enables further paging and
 * reloads from page 0.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.HeaderRefreshListener;

/**
 * 浏览历史编辑完成刷新监听器
 */
final class BrowseHistoryEditListener implements HeaderRefreshListener {

    final MyBrowseHistoryActivity activity;

    BrowseHistoryEditListener(MyBrowseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHeaderRefresh() {
        activity.hasMore = true;
        activity.loadPage(0);
    }
}
