/*
 * Handles the messages posted by AdAutoScrollTask and moves the AdView's pager to the page given
 * by its shared currentPosition.
 */
package com.pellelin.app.widget;

import android.os.Handler;
import android.os.Message;

final class AdMessageHandler implements Handler.Callback {
    final AdView adView;

    AdMessageHandler(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only arg1 == 1 triggers a move. The true smooth-scroll flag animates the page change.
        if (msg.arg1 == 1) {
            adView.viewPager.setCurrentItem(adView.currentPosition, true);
        }
        // Every message is reported as handled, whatever its arg1.
        return true;
    }
}
