/*
 * Click handler for the single button of showCustomViewDialog: it dismisses the dialog first and
 * then, only when a listener was given, calls it with that dialog and which 0.
 */
package com.pellelin.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogInterface.OnClickListener listener;

    ActionClickListener(Dialog dialog, DialogInterface.OnClickListener onClickListener) {
        this.dialog = dialog;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onClick(this.dialog, 0);
        }
    }
}
