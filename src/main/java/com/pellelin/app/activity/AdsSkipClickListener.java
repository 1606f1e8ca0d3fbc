/*
 * Click handler that keeps a reference to its ads activity and passes every click, whatever the
 * view, to that activity's static reload method.
 */
package com.pellelin.app.activity;

import android.view.View;

/**
 * Reload button: requests the ad's vehicle list again.
 */
final class AdsSkipClickListener implements View.OnClickListener {
    final AdsSkipType2Activity activity;

    AdsSkipClickListener(AdsSkipType2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdsSkipType2Activity.reload(activity);
    }
}
