/*
 * Opens the page for adding a violation query unless six history entries already exist.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

/** 添加历史违章记录时的逻辑处理。*/
final class HistoryAddClickListener implements View.OnClickListener {
    /** 父类实例。 */
    private final IllegalHistoryListActivity    activity;

    /** 构造函数。 */
    HistoryAddClickListener(final IllegalHistoryListActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 如果历史违章记录小于6条，则跳转到添加违章记录页面；
     * 否则弹出Toast提示已达到数量上限。
     * @param v View对象
     */
    @Override
    public final void onClick(final View v) {
        // With 5 entries, or a null history, the page opens; with 6 or more, a limit toast shows
        // and nothing opens.
        if (null != this.activity.history && this.activity.history.size() >= 6) {
            AppUtil.showToast
            (this.activity, this.activity.getResources().getString
            (R.string.illegal_history_limit_datacount_tip));
            return;
        }
        this.activity.openIllegalPage(false);
    }
}
