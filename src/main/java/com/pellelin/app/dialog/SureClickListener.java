/*
 * Click handler for the first button of showSureCancelDialog: the dialog is dismissed before the
 * caller's listener, if not null, receives the dialog and which 0.
 */
package com.pellelin.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class SureClickListener implements View.OnClickListener {
    final DialogInterface.OnClickListener listener;
    final Dialog dialog;

    SureClickListener(Dialog dialog, DialogInterface.OnClickListener onClickListener) {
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
