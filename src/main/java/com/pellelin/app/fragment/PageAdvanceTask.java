/*
 * Runnable that moves SellFragment's word index forward by one, wrapping at the end of
 * userWordList, then posts a message to wordHandler.
 */
package com.pellelin.app.fragment;

final class PageAdvanceTask implements Runnable {
    final SellFragment fragment;

    PageAdvanceTask(SellFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored.
     */
    PageAdvanceTask(SellFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public final void run() {
        synchronized(fragment.wordPager) {
            // With 4 words, index 3 becomes (3+1)%4 = 0. An empty list makes the modulo throw
            // ArithmeticException.
            fragment.currentWordIndex = (fragment.currentWordIndex + 1) % fragment.userWordList.size();
            fragment.wordHandler.obtainMessage().sendToTarget();
        }
    }
}
