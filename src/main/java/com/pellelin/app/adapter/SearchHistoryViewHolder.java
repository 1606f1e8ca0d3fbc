/*
 * Caches a search-history row's title and icon views, so recycled rows skip the lookups.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchHistoryViewHolder
{
        TextView title;
        
        ImageView icon;
}
