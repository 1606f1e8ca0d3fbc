package com.pellelin.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pellelin.app.util.LogUtil;

/**
 * onPullDownToRefresh and onPullUpToRefresh are the library's pull-down and pull-up hooks.
 * Swapping them swaps refresh and
 * load-more.
 */
final class SellerWordPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SellerWordActivity activity;

    SellerWordPullListener(SellerWordActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    // pull down refresh
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.info("TB", "pull-to-refresh");
        activity.loadPage(1);
    }

    // 上拉，加载更多
    // pull up to load more
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtil.info("TB", "pull-to-load-more");
        activity.loadPage(2);
    }
}
