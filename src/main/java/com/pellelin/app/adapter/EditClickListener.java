/*
 * Handles the edit button of a history row. It sends the history's first condition result to
 * IllegalActivity as a Serializable extra, together with a flag marking edit mode, and closes the
 * swiped row before starting the activity. That first element must implement Serializable or the
 * cast throws.
 */
package com.pellelin.app.adapter;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.activity.IllegalActivity;

import java.io.Serializable;

final class EditClickListener implements View.OnClickListener {
    final HistoryAdapter owner;
    final int position;
    
    EditClickListener(HistoryAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.context, IllegalActivity.class);
        intent.putExtra("illegal_history_list", (Serializable)this.owner.histories.get(this.position).getList().get(0));
        intent.putExtra("illegal_condition_edit", true);
        this.owner.swipeList.closeOpenedItems();
        this.owner.context.startActivity(intent);
    }
}
