/*
 * Item click listener that keeps a reference to the meet-design brand screen it serves; its click
 * handler runs no code.
 */
package com.pellelin.app.activity;

import android.view.View;
import android.widget.AdapterView;

final class BuyCarbyBrandItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final BuyCarbyBrandActivityMeetDesign activity;
    BuyCarbyBrandItemClickListener(BuyCarbyBrandActivityMeetDesign a) { activity = a; }
    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

}
