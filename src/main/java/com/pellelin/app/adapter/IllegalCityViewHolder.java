/*
 * Caches a city row's name text, support label and top and bottom divider views for
 * IllegalCityAdapter.
 */
package com.pellelin.app.adapter;

import android.view.View;
import android.widget.TextView;

final class IllegalCityViewHolder
{
    final IllegalCityAdapter owner;

    IllegalCityViewHolder(final IllegalCityAdapter owner)
    {
        this.owner = owner;
    }
    
    TextView nameView;
    
    TextView enableView;
    
    View lineTop;
    
    View lineBottom;
}
