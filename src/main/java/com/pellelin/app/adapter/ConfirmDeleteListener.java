/*
 * Carries out a confirmed history delete. It removes the stored result by key through AppUtil,
 * drops the entry from the adapter's list, refreshes the list and its height, and then updates the
 * hosting IllegalHistoryListActivity. The stored result is removed first because its key is read
 * from the entry that is removed next. When the last entry is gone, the activity opens the illegal
 * page.
 */
package com.pellelin.app.adapter;

import android.content.DialogInterface;

import com.pellelin.app.activity.IllegalHistoryListActivity;
import com.pellelin.app.util.AppUtil;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;
    
    ConfirmDeleteListener(DeleteClickListener owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtil.removeIllegalResult(this.owner.owner.context, this.owner.owner.histories.get(this.owner.position).getKey());
        this.owner.owner.histories.remove(this.owner.position);
        this.owner.owner.notifyDataSetChanged();
        AppUtil.setSwipeListHeight(this.owner.owner.context, this.owner.owner.swipeList);
        ((IllegalHistoryListActivity) this.owner.owner.context).updateLimitVisibility(this.owner.owner.histories);
        if (this.owner.owner.histories.size() == 0) {
            ((IllegalHistoryListActivity) this.owner.owner.context).openIllegalPage(true);
        }
    }
}
