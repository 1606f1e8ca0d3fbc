/*
 * Click handler for the left button of showTwoButtonViewDialog: closes the dialog, then calls the
 * left listener, if any, with the dialog and which 0, the same value the right button passes.
 */
package com.pellelin.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class LeftButtonClickListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogInterface.OnClickListener listener;

    LeftButtonClickListener(Dialog dialog, DialogInterface.OnClickListener onClickListener) {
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
