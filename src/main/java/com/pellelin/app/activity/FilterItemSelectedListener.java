/*
 * Applies a new sort option from the filter tab. It closes the tab panel and shows the option's
 * name as the order tab's title. It then stores the option's URL as baseUrl and reloads the list
 * from page 1.
 */
package com.pellelin.app.activity;

import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnHistoryOrderSelectListener;

/** 筛选条件监听实现类。 */
final class FilterItemSelectedListener implements OnHistoryOrderSelectListener {
    /** 父类实例。 */
    private final HistoricalTurnOverActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    FilterItemSelectedListener(
    final HistoricalTurnOverActivity _activity) {
        this.activity = _activity;
    }

    /**
     * 点击时的逻辑处理。
     * @param url 筛选条件URL。
     * @param ascName 排序类型。
     */
    @Override
    public final void onHistoryOrderSelected(
    final String url, final String ascName) {
        this.activity.filterTabView.collapse();
        final int   index    =
                    this.activity.indexOfFilterView
                    (this.activity.orderFilterView);
        // A negative index means the order view is not among the tabs, so the title is left alone
        // but the reload still happens.
        if (index >= 0) {
            final String    oldName =
                            this.activity.filterTabView.getTitle(index);
            if (!oldName.equals(ascName)) {
                this.activity.filterTabView
                .setTitle(ascName, index);
            }
        }

        this.activity.baseUrl   = url;
        LogUtil.info("TB",
        "select item is : " + this.activity.baseUrl);
        // Loading page 1 restarts the list after baseUrl has changed.
        this.activity.loadPage(1);
    }
}
