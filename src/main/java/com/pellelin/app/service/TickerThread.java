/*
 * Loop run on the TimerService pool while running is true, waking about once a second.
 */
package com.pellelin.app.service;

import android.os.Message;

final class TickerThread extends Thread {

	final TimerService service;

	TickerThread(TimerService timerservice) {
		super();
		service = timerservice;
	
	}

	@Override
	public final void run() {
		super.run();
			while (service.running) {
				// 每分钟发送一次检查消息
				if (service.tickCount % 60 == 0) {
					Message msg = new Message();
					msg.arg1 = 2;
					service.handler.sendMessage(msg);
					
				}
				service.tickCount++;
				if (service.countingUp) {
					// Advances the shared static baseTime by 1000 ms only while countingUp.
					service.baseTime += 1000;
				}
				// 用于休眠
				try {
					// Interrupts are swallowed; the loop ends only when running is cleared.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
			}
	}

}
