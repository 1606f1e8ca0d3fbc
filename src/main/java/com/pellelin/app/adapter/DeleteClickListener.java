/*
 * Handles the delete button of a history row by showing a confirm/cancel dialog whose two
 * listeners reach back here for the adapter and the position. The swiped-open row is closed at
 * once, before the user answers.
 */
package com.pellelin.app.adapter;

import android.app.Activity;
import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.dialog.DialogHelper;

final class DeleteClickListener implements View.OnClickListener { 
    final HistoryAdapter owner;
    /**
     * Captured when the row is bound, and used as an index into histories only once the delete is
     * confirmed.
     */
    final int position;
    
    DeleteClickListener(HistoryAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.showSureCancelDialog((Activity) this.owner.context,
                this.owner.context.getResources().getString(R.string.illegal_history_delete_tip),
                new ConfirmDeleteListener(this),
                new CancelDeleteListener(this));
        this.owner.swipeList.closeOpenedItems();
    }
}
