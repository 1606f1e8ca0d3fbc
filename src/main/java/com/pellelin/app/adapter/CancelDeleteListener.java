/*
 * Handles the cancel button of the history delete prompt; it only dismisses the dialog, so the
 * list and stored data stay as they were.
 */
package com.pellelin.app.adapter;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;
    
    CancelDeleteListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
