/*
 * Click handler for the second button of showSureCancelDialog: dismisses the dialog, then calls
 * the caller's listener with the dialog and which 0 if one was supplied; with null it only closes.
 */
package com.pellelin.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogInterface.OnClickListener listener;

    CancelClickListener(Dialog dialog, DialogInterface.OnClickListener onClickListener) {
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
