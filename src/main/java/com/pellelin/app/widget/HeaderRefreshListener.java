package com.pellelin.app.widget;

/**
 * 下拉刷新监听：PullToRefreshViewWidget 在下拉超过头部高度松手时回调
 */
public interface HeaderRefreshListener {

	void onHeaderRefresh();
}
