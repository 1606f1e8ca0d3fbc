package com.pellelin.app.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程把消息携带的数值按 RunningTextView 的格式显示出来。
 */
final class RunningTextHandler extends Handler {
	final RunningTextView view;

	RunningTextHandler(RunningTextView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof Number) {
			view.currentValue = ((Number) msg.obj).doubleValue();
		}
		view.setText(view.format.format(view.currentValue));
	}
}
