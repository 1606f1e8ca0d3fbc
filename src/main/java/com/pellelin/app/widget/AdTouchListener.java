/*
 * Watches touches on the ad view without acting on any of them. Every action falls through to a
 * break, and the method returns false.
 */
package com.pellelin.app.widget;

import android.view.MotionEvent;
import android.view.View;

final class AdTouchListener implements View.OnTouchListener {
    final AdView adView;

    AdTouchListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Each case only breaks, so no action changes any state.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
