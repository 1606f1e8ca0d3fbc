/*
 * Reloads the turnover list from its first page when the refresh button is clicked, the same call
 * FilterItemSelectedListener makes after a filter change.
 */
package com.pellelin.app.activity;

import android.view.View;

/** 点击刷新按钮时的逻辑处理。 */
final class RefreshClickListener implements View.OnClickListener {
    /** 父类实例。 */
    private final HistoricalTurnOverActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    RefreshClickListener(
    final HistoricalTurnOverActivity _activity) {
        this.activity = _activity;
    }

    /** 重新加载页面数据。 */
    @Override
    public final void onClick(final View view) {
        this.activity.loadPage(1);
    }
}
