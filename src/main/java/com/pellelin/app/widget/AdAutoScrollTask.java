/*
 * Runs on a worker thread and advances the ad carousel every 6 seconds. Each pass increments the
 * AdView's shared currentPosition and sends a message with arg1 = 1 to adView.handler, whose
 * callback performs the page change.
 */
package com.pellelin.app.widget;

import android.os.Message;

final class AdAutoScrollTask implements Runnable {
    /**
     * Shared with AdMessageHandler, which reads the same currentPosition when the message arrives.
     */
    final AdView adView;
    /**
     * Checked once per pass, so after it is set to false, at most one more pending sleep finishes
     * and one more advance is posted.
     */
    public boolean running;

    AdAutoScrollTask(AdView adView) {
        this.adView = adView;
        running = true;
    }

    @Override
    public final void run() {
        while (running) {
            try {
                // An interrupt during the sleep is only logged. The loop keeps going while running
                // is true.
                Thread.sleep(6000);
                adView.currentPosition ++;
                Message msg = adView.handler.obtainMessage();
                msg.arg1 = 1;
                // The page change is done by the handler's callback rather than on this thread.
                adView.handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
