package com.pellelin.app.activity;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * The user's answer to a page that asks for the location: allowed or refused, for this request
 * only.
 */
final class GeolocationAnswerListener implements DialogInterface.OnClickListener {
    final String origin;
    final GeolocationPermissions.Callback callback;
    final boolean allow;

    GeolocationAnswerListener(String origin, GeolocationPermissions.Callback callback, boolean allow) {
        this.origin = origin;
        this.callback = callback;
        this.allow = allow;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, allow, false);
    }
}
