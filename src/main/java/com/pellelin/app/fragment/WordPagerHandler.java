/*
 * Moves the SellFragment's word pager to currentWordIndex on every message, ignoring the message's
 * content, on the thread that owns this handler's Looper.
 */
package com.pellelin.app.fragment;

import android.os.Handler;
import android.os.Message;

final class WordPagerHandler extends Handler {
    final SellFragment sellFragment;

    WordPagerHandler(SellFragment sellfragment) {
    	sellFragment = sellfragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        sellFragment.wordPager.setCurrentItem(sellFragment.currentWordIndex);
    }
}
