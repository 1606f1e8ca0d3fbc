package com.pellelin.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pellelin.app.service.TimerBinder;

final class AppServiceConnection implements ServiceConnection {
	final HaocheApplication application;
	AppServiceConnection(HaocheApplication application) {
		this.application = application;
	}
	
	/**
	 * Disconnecting leaves serviceBinder and its callback as they were.
	 */
	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// 服务连接成功后
		if (service instanceof TimerBinder) {
			// Only a TimerBinder is taken. The callback is whatever serviceListener holds at
			// connect time, possibly null.
			application.serviceBinder = (TimerBinder) service;// 获取Binder对象
			application.serviceBinder.setCallback(application.serviceListener);// 设置回调
			application.serviceBinder.setRunning(true);// 设置运行
		}
	}
}
