/*
 * Meant to run on a background thread: it waits three seconds, then sends message 0 to the
 * activity's handler, which slides the warning banner out.
 */
package com.pellelin.app.activity;

/**
 * 贷款计算延迟退出任务线程类
 */
public final class LoanCalculationDelayTask implements Runnable {

    final LoanCalculationActivity activity;

    public LoanCalculationDelayTask(LoanCalculationActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            Thread.sleep(3000);
            activity.handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
