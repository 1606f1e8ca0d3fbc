/*
 * Background loop that counts countdownSeconds down once per second and posts button updates to
 * timerHandler. Clearing isCounting elsewhere ends the loop.
 */
package com.pellelin.app.activity;

import android.os.Message;

/** 倒计时任务，每秒发送消息更新获取验证码按钮 */
final class SellBookedCountdownTask implements Runnable {
	
	final SellBookedActivity activity;
    SellBookedCountdownTask(SellBookedActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public final void run() {

		while (activity.isCounting) {
			try {
				activity.countdownSeconds--;
				// Starting at 60, the shown values run 59 down to 2. When the decrement reaches 1,
				// the loop stops and sends message 2.
				if (activity.countdownSeconds <= 1) {

					activity.isCounting = false;

					Message message = new Message();
					message.what = 2;
					activity.timerHandler.sendMessage(message);
				} else {
					Thread.sleep(1000);
					// Rechecked after the sleep so that a stop during the sleep doesn't overwrite
					// the restored button text with a stale count.
					if (activity.isCounting) {
						Message message = new Message();
						message.what = 1;
						activity.timerHandler.sendMessage(message);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
