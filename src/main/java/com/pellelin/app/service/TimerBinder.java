/*
 * Returned to TimerService clients; holds the flag given at bind and lets a client install the
 * service callback.
 */
package com.pellelin.app.service;

import android.os.Binder;

public final class TimerBinder extends Binder {

	private boolean running = false;
	final TimerService service;
	
	public TimerBinder(TimerService timerservice) {
		super();
		service = timerservice;
	}


	// 给Acitivty的binder设定一个是否运行中的标记
	public final void setRunning(boolean runing) {
		running = runing;
	}

	public final boolean isRunning() {
		return running;
	}

	// 把回调对象传递给Service
	public final void setCallback(TimerCallback timercallback) {
		service.callback = timercallback;
	}
}
