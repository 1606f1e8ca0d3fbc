/*
 * Retry button handler that DetailResponseCallback creates on failure; it reaches the detail
 * activity through that callback and calls loadDetail.
 */
package com.pellelin.app.activity;

import android.view.View;

/** 点击错误重试按钮时的逻辑处理。*/
final class RetryClickListener implements View.OnClickListener {
    /** 父类实例。 */
    private final DetailResponseCallback parent;

    /**
     * 构造函数。
     * @param _parent 父类实例。
     */
    RetryClickListener(final DetailResponseCallback _parent) {
        this.parent = _parent;
    }

    /** 重新加载历史详细页面信息。 */
    @Override
    public final void onClick(final View view) {
        this.parent.activity.loadDetail();
    }
}
