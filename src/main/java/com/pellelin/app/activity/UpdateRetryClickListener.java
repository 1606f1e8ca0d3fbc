/*
 * Same action as UpdateDownloadClickListener, used for a retry button: it calls startDownload
 * again with the stored url.
 */
package com.pellelin.app.activity;

import android.content.DialogInterface;

/**
 * 重新升级
 */
final class UpdateRetryClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final String url;

    UpdateRetryClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startDownload(url);
    }
}
