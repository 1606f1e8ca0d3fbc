/*
 * Ends the list's pull-to-refresh and shows a toast saying there is no more data.
 */
package com.pellelin.app.activity;

import com.pellelin.app.util.AppUtil;

/*loading数据无更多相关内容。*/
final class NoMoreDataRunnable implements Runnable {
    /** 父类实例。 */
    private final HistoricalTurnOverActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    NoMoreDataRunnable(final HistoricalTurnOverActivity _activity) {
        this.activity = _activity;
    }

    /** 展示无更多数据提示信息。 */
    @Override
    public void run() {
        // Completing the refresh here ends the loading state the list entered when it was pulled.
        this.activity.listView.onRefreshComplete();
        AppUtil.showToast(
        this.activity, "亲，不要再刷了，没有更多数据了");
    }
}
