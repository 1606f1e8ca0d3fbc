package com.pellelin.app.activity;

import android.view.View;

/**
 * Skip button: skips the ad screen at once.
 */
final class AdsSkipClickListener implements View.OnClickListener {
    final AdsSkipType2Activity activity;

    AdsSkipClickListener(AdsSkipType2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdsSkipType2Activity.skip(activity);
    }
}
