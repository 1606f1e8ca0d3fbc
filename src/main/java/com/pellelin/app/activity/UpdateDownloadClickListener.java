/*
 * Dialog button that starts downloading the update by passing the url it was built with to the
 * main activity's startDownload.
 */
package com.pellelin.app.activity;

import android.content.DialogInterface;

/**
 * 下载并安装新版本
 */
final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final String url;

    UpdateDownloadClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startDownload(url);
    }
}
