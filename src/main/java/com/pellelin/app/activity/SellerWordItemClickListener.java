/*
 * Opens the seller word detail screen for a tapped row, passing the chosen wordList entry as an
 * extra.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SellerWordItemClickListener implements AdapterView.OnItemClickListener {
    final SellerWordActivity activity;

    SellerWordItemClickListener(SellerWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
                                  long id) {
        Intent intent = new Intent(activity, SellerWordDetailActivity.class);
        // The row id, not the position, selects the entry, so the adapter's ids must equal
        // wordList indices.
        intent.putExtra("seller_word_detail", activity.wordList.get((int) id));
        activity.startActivity(intent);
    }
}
