/*
 * Opens IllegalSelectDetail for a tapped history entry and passes along the entry's stored query
 * parameters. It then closes any swiped-open rows in the history list.
 */
package com.pellelin.app.activity;

import android.content.Intent;

import com.pellelin.app.bean.IllegalJsonToStringBean;
import com.pellelin.app.widget.BaseIndexListener;

import java.io.Serializable;

/** 历史记录条目监听实现类。*/
final class HistoryItemListener extends BaseIndexListener {
    /** 父类实例。 */
    private final IllegalHistoryListActivity activity;

    /** 构造函数。 */
    HistoryItemListener(final IllegalHistoryListActivity _activity) {
        super();
        this.activity   = _activity;
    }

    /**
     * 查看对应历史项的查询结果。
     * @param position 点击的条目的位置。
     */
    @Override
    public final void onIndexSelected(final int position) {
        super.onIndexSelected(position);
        final Intent    intent  =
                        new Intent
                        (this.activity, IllegalSelectDetail.class);

        // Only the first element of the entry's list is sent, under url_parameters, and the cast
        // to Serializable requires that element to be serializable.
        intent.putExtra("url_parameters",
        (Serializable) ((IllegalJsonToStringBean) this.activity.history
        .get(position)).getList().get(0));

        this.activity.startActivity(intent);

        this.activity.historyList.closeOpenedItems();
    }
}
