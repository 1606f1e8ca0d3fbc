/*
 * When the exit dialog is dismissed, finishes the main activity and then ends the whole process
 * with System.exit(0).
 */
package com.pellelin.app.activity;

import android.content.DialogInterface;

/**
 * 退出对话框消失监听器
 */
final class ExitOnDismissListener implements DialogInterface.OnDismissListener {

    final MainActivity activity;

    ExitOnDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
        System.exit(0);
    }
}
