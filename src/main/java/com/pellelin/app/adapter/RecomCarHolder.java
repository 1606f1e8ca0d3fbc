/*
 * Keeps one recommended-car cell's image, four text views and shelf label for reuse.
 */
package com.pellelin.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RecomCarHolder {
    ImageView picture;
    TextView nameText;
    TextView descText;
    TextView priceText;
    TextView kmText;
    TextView shelfLabel;
}
