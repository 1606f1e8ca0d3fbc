/*
 * Drives the enter button of the last splash page: pressing swaps in a pressed background, and
 * releasing restores it, marks the first run as done in preferences and leaves the splash screen.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.pellelin.app.R;
import com.pellelin.app.config.ApiConfig;
import com.pellelin.app.util.PrefsHelper;

/** Swaps the button background on touch and leaves the splash screen on release. */
final class SplashTouchListener implements View.OnTouchListener {
    final SplashViewActivity activity;
    final ImageButton button;

    SplashTouchListener(SplashViewActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // ACTION_CANCEL only restores the background, so a cancelled gesture does not leave the
        // splash screen.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.setBackgroundResource(R.drawable.splash_four_image4);
                break;
            case MotionEvent.ACTION_UP:
                button.setBackgroundResource(R.drawable.splash_four_image3);
                // In debug mode enterMain decides the next screen; otherwise MainActivity is
                // started directly and the splash screen finishes. firstRun is saved in both
                // branches.
                if (ApiConfig.debugMode) {
                    SplashViewActivity.enterMain(activity);
                    PrefsHelper.saveString(activity, "firstRun", "true");
                } else {
                    PrefsHelper.saveString(activity, "firstRun", "true");
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                button.setBackgroundResource(R.drawable.splash_four_image3);
                break;
        }
        // Returning false leaves the event unconsumed, so the button still gets its normal touch
        // handling.
        return false;
    }
}
