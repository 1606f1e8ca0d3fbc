/*
 * When run, sets exitPending back to false on the main activity; it keeps no state of its own.
 */
package com.pellelin.app.activity;

/**
 * 退出提示过期：复位exitPending，下次按返回键重新提示
 */
final class MainRefreshRunnable implements Runnable {

    final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.exitPending = false;
    }
}
