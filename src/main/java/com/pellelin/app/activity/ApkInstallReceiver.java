/*
 * Reacts to a broadcast that carries a downloaded file path under the extra downloadFile, and asks
 * the system to open that file as an Android package, which brings up the install screen.
 */
package com.pellelin.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 广播监听安装
 */
final class ApkInstallReceiver extends BroadcastReceiver {

    final MainActivity activity;

    ApkInstallReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
        String fileName = intent.getStringExtra("downloadFile");
        intentInstall.setDataAndType(Uri.fromFile(new File(fileName)),
                "application/vnd.android.package-archive");
        // 执行动作
        intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The NEW_TASK flag added above lets this start from the receiver's context, which is not
        // an activity.
        context.startActivity(intentInstall);

    }
}
