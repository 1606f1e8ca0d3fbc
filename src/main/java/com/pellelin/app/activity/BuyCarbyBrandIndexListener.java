package com.pellelin.app.activity;

final class BuyCarbyBrandIndexListener implements com.pellelin.app.widget.OnLetterChangedListener {
    final BuyCarbyBrandActivityMeetDesign activity;
    BuyCarbyBrandIndexListener(BuyCarbyBrandActivityMeetDesign a) { activity = a; }
    @Override
    public final void onLetterChanged(String s) {
        int letterPos;
        if (s.equals("热门品牌")) {
            letterPos = activity.letterIndex.get("热门品牌");

        } else {
            letterPos = activity.letterIndex.get("" + s.charAt(0));
        }
        if (letterPos != -1) {
            activity.letterListView.setSelection(letterPos);
        }
    }

}
