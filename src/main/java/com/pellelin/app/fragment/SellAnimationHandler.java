package com.pellelin.app.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the ad text when any message arrives, on the thread whose Looper this handler uses.
 */
final class SellAnimationHandler extends Handler {
    final SellFragment fragment;

    SellAnimationHandler(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        // 0 is View.VISIBLE, so the hide animation starts only while the text is shown.
        if (fragment.adText.getVisibility() == 0) {
            fragment.adText.startAnimation(fragment.hideAnimation);
        }
        super.handleMessage(message);
    }
}
