/*
 * Handles the choice in the splash screen's environment dialog: the chosen index sets the shared
 * ApiConfig.appCode, host settings are reloaded, and the main screen replaces the splash screen.
 */
package com.pellelin.app.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.pellelin.app.config.ApiConfig;
import com.pellelin.app.util.AppUtil;

/** Stores the selected environment index as ApiConfig.appCode and opens the main screen. */
final class EnvironmentChoiceListener implements DialogInterface.OnClickListener {
    final SplashViewActivity activity;

    EnvironmentChoiceListener(SplashViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Indices above 3 leave appCode as it was but still continue to the main screen.
        switch (which) {
            case 0:
                ApiConfig.appCode = "demo";
                break;
            case 1:
                ApiConfig.appCode = "st2";
                break;
            case 2:
                ApiConfig.appCode = "102";
                break;
            case 3:
                ApiConfig.appCode = "product";
                break;
        }
        // Called after appCode is set, so anything it reads from ApiConfig already sees the new
        // code.
        AppUtil.loadHostConfig(activity);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
