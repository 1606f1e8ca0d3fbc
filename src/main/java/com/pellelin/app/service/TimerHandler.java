/*
 * Handles messages from the two ticker threads on the handler's thread. An arg1 of 1 carries a
 * TimerView in obj and its remaining milliseconds under "timer", shown as hh:mm:ss. An arg1 of 2
 * is the per-minute check that unbinds the app service when no activities remain.
 */
package com.pellelin.app.service;

import android.os.Handler;
import android.os.Message;

import com.pellelin.app.HaocheApplication;
import com.pellelin.app.widget.TimerView;
import com.pingan.base.app.AppManager;

final class TimerHandler extends Handler {

	final TimerService service;
	/**
	 * super() binds to the looper of the thread that constructs TimerService, so view writes
	 * happen there and not on the ticker threads.
	 */
	TimerHandler(TimerService timerservice) {
		super();
		service = timerservice;
	}
	
	@Override
	public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				if (msg.arg1 == 1) {	// 更新计时器
					if (msg.obj != null) {
						if (msg.obj instanceof TimerView) {
							long baseTime = msg.getData().getLong("timer");
							final TimerView timerView = (TimerView)msg.obj;
							
							// 判断计时器是否归零
							if (baseTime <= 0 && timerView.getTimeOverListener() != null) {
								timerView.getTimeOverListener();
								timerView.getTag();
							} else {
								timerView.setText(TimerService.formatDuration(baseTime));
							}
							
						}
					}
				} else if (msg.arg1 == 2) {	// 每分钟检查一次是否还有运行中的Activity
					if (AppManager.getAppManager().getActivitySize() == 0) {
						// 没有运行中的Activity时解绑服务
						if (service.getApplication() instanceof HaocheApplication) {
							((HaocheApplication) service.getApplication()).unbindAppService();
						}
					} 
				}
			}
		}

}
