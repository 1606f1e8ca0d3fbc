/*
 * Handles the delayed message from LoanCalculationDelayTask on the handler's thread. It starts the
 * slide-out animation on the warning banner, but only when that banner is still visible.
 */
package com.pellelin.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pellelin.app.util.LogUtil;

/**
 * 贷款计算Handler，处理延迟退出动画
 */
final class LoanCalculationHandler extends Handler {

    final LoanCalculationActivity activity;

    LoanCalculationHandler(LoanCalculationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        LogUtil.info("3", "3");
        if (activity.adText.getVisibility() == View.VISIBLE) {
            activity.adText.startAnimation(activity.slideOutAnim);
        }
        super.handleMessage(msg);
    }
}
