package com.pellelin.app.widget;

/**
 * 上拉加载监听：PullToRefreshViewWidget 只保存它，不回调
 */
public interface FooterRefreshListener {
}
