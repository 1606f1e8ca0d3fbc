/*
 * While the service runs, each second recomputes every registered TimerView's remaining time as
 * its end time minus the shared baseTime. It posts that value to the service handler, which sets
 * the text on its own thread.
 */
package com.pellelin.app.service;

import android.os.Bundle;
import android.os.Message;

import com.pellelin.app.widget.TimerView;

final class ViewTickerThread extends Thread {

	final TimerService service;

	ViewTickerThread(TimerService timerservice) {
		super();
		service = timerservice;
	}

	@Override
	public final void run() {
			super.run();

			while (service.running) {
				if (service.getCallback() != null) {
					service.getCallback();
					long time = TimerService.baseTime;
				}
				
				// 更新计时器
				for (int i=0; i<service.timerViews.size(); i++) {
					TimerView t = service.timerViews.get(i);
					if (t != null) {
						// -1 on baseTime or end time means unset. A view stops updating once a
						// stored timer of zero or less has been posted. Example: end 90000 and
						// base 30000 give 60000, shown as 00:01:00.
						if (service.baseTime != -1) {
							if (t.getEndTime() != -1) {
								if (t.getTimer() > 0) {
									// 如果计时还没归零则计时
									long bt = t.getEndTime() - service.baseTime;
									
									t.setTimer(bt);
									
									Message msg = new Message();
									Bundle data = new Bundle();
									data.putLong("timer", bt);
									msg.setData(data);
									msg.arg1 = 1;
									msg.obj = t;
									service.handler.sendMessage(msg);
									
								}
							}
						}
					}
				}
				// 用于休眠
				try {
					// Interrupts are ignored; the loop ends only when running is false.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
			}
	}

}
