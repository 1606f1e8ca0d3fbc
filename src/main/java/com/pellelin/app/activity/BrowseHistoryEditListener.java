package com.pellelin.app.activity;

import com.pellelin.app.widget.RefreshListener;

/**
 * 浏览历史编辑完成刷新监听器
 */
final class BrowseHistoryEditListener implements RefreshListener {

    final MyBrowseHistoryActivity activity;

    BrowseHistoryEditListener(MyBrowseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEditModeChanged() {
        activity.hasMore = true;
        activity.loadPage(0);
    }
}
