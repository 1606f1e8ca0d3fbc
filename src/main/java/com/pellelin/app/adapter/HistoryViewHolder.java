/*
 * Holds the seven views of a history car row. HistoryListAdapter caches the holder in the row's
 * tag and fills these views on every bind.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HistoryViewHolder
{
    final HistoryListAdapter owner;

    HistoryViewHolder(final HistoryListAdapter owner)
    {
        this.owner = owner;
    }
    
    public ImageView thumbnail;
    
    public TextView  title;
    
    public TextView  date;
    
    public TextView  distance;
    
    public TextView  price;
    
    public TextView  year;
    
    public TextView  location;
}
