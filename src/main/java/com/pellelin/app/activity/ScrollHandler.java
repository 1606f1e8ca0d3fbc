package com.pellelin.app.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 选定一项评估选项后延时切换到下一个标题项(nextItemView),显示其选项
 */
final class ScrollHandler extends Handler {
    final TestLoanAbilityActivity activity;

    ScrollHandler(TestLoanAbilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // nextItemView is cleared in onDestroy, so a message arriving after that does nothing.
        if (msg.what == 0 && activity.nextItemView != null) {
            TestLoanAbilityActivity.selectLeftItem(activity, activity.nextItemView);
        }
    }
}
