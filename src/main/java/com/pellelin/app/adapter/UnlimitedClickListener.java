/*
 * Handles a tap on BrandListAdapter's unlimited-brand row. In modes 2 and 3 it returns result code
 * 2 with a selected_brand_name extra and finishes the adapter's context, which must then be an
 * Activity. In any other mode it notifies the tab listener, if one is set.
 */
package com.pellelin.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class UnlimitedClickListener implements View.OnClickListener {
    final BrandListAdapter outer;

    UnlimitedClickListener(BrandListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {

        if (outer.mode == 2 || outer.mode == 3) {
            Intent intent = new Intent();
            // The extra holds a fixed word for "no brand limit" rather than a brand taken from the
            // list.
            intent.putExtra("selected_brand_name", "不限");
            ((Activity) outer.context).setResult(2, intent);
            ((Activity) outer.context).finish();
        } else {
            if (outer.tabListener != null) {
                // Passes the row's fixed label, a null second argument and an empty third
                // argument.
                outer.tabListener.onSerialSelected("不限品牌", null, "");
            }
        }
    }
}
