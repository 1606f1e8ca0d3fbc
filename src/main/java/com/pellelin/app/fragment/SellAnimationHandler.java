/*
 * Handler that ignores each message's content. For every message it starts SellFragment's hide
 * animation on adText, but only while that view is visible.
 */
package com.pellelin.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SellAnimationHandler extends Handler {
    final SellFragment fragment;

    SellAnimationHandler(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        // The hide animation starts only while the text is shown.
        if (fragment.adText.getVisibility() == View.VISIBLE) {
            fragment.adText.startAnimation(fragment.hideAnimation);
        }
        // Passed on to the base Handler after the animation check.
        super.handleMessage(message);
    }
}
