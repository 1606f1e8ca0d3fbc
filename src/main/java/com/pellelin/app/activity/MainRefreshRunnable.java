package com.pellelin.app.activity;

/**
 * 重新获取CityCar Id等信息
 */
final class MainRefreshRunnable implements Runnable {

    final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.obtainCityCarIds();
    }
}
