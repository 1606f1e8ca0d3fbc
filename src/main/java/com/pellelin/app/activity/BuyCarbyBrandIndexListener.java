/*
 * Moves the brand list to the section of the letter the user touches on the index bar, using the
 * activity's map from section key to list position.
 */
package com.pellelin.app.activity;

final class BuyCarbyBrandIndexListener implements com.pellelin.app.widget.OnTouchingLetterChangedListener {
    final BuyCarbyBrandActivityMeetDesign activity;
    BuyCarbyBrandIndexListener(BuyCarbyBrandActivityMeetDesign a) { activity = a; }
    @Override
    public final void onTouchingLetterChanged(String s) {
        int letterPos;
        // The hot-brand label is looked up whole; any other input uses only its first character as
        // the key, so "AB" and "A" find the same section.
        if (s.equals("热门品牌")) {
            letterPos = activity.letterPositions.get("热门品牌");

        } else {
            letterPos = activity.letterPositions.get("" + s.charAt(0));
        }
        // -1 marks a key with no section, and the list then stays where it is.
        if (letterPos != -1) {
            activity.brandListView.setSelection(letterPos);
        }
    }

}
