/*
 * Caches a highlight row's image and title views, so a recycled row skips the lookups.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HighLightViewHolder
{
    
        ImageView image;
        
        TextView title;
}
