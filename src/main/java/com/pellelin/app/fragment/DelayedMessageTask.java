/*
 * Runnable that blocks its thread for three seconds, then sends SellFragment's handler an empty
 * message with what 0. If the sleep is interrupted, the message is never sent.
 */
package com.pellelin.app.fragment;

public final class DelayedMessageTask implements Runnable {
    final SellFragment fragment;

    public DelayedMessageTask(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(3000L);
            fragment.handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
