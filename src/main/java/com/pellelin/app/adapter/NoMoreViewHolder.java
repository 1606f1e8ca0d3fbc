/*
 * Caches the text view of HistoryListAdapter's no-more-data row.
 */
package com.pellelin.app.adapter;

import android.widget.TextView;

final class NoMoreViewHolder
{
    final HistoryListAdapter owner;

    NoMoreViewHolder(final HistoryListAdapter owner)
    {
        this.owner = owner;
    }
    
    TextView textView;
}
