/*
 * Does nothing on click; the dialog still closes through the button's default dismissal.
 */
package com.pellelin.app.activity;

import android.content.DialogInterface;

/**
 * 空操作的对话框按钮监听器
 */
final class NoOpDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    NoOpDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Just close dialog
    }
}
