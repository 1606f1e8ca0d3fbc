/*
 * Maps a letter picked on the side index to a row of the brand list and scrolls there, using the
 * position table the brand activity keeps.
 */
package com.pellelin.app.activity;

import com.pellelin.app.widget.OnTouchingLetterChangedListener;

/** Scrolls the list view to the position of the selected letter's brand group. */
final class BrandIndexListener implements OnTouchingLetterChangedListener {
    final BuyCarbyBrandActivity activity;

    BrandIndexListener(BuyCarbyBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouchingLetterChanged(String letter) {
        int position = -1;
        if (letter.equals("热门品牌")) {
            position = activity.letterPositions.get("热门品牌").intValue();
        } else {
            // Only the first character is used as the lookup key, so a multi-character letter
            // string is matched by its initial.
            String key = String.valueOf(letter.charAt(0));
            position = activity.letterPositions.get(key).intValue();
        }
        if (position != -1) {
            activity.brandListView.setSelection(position);
        }
    }
}
