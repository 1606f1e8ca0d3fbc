/*
 * Toggles the checked state of an ArrangementLayout item when its TextView is clicked. It swaps
 * the background and text color to match the new state.
 */
package com.pellelin.app.widget;

import android.view.View;
import android.widget.TextView;

import com.pellelin.app.R;

final class ArrangementClickListener implements View.OnClickListener {
    final ArrangementLayout layout;

    ArrangementClickListener(ArrangementLayout arrangementLayout) {
        layout = arrangementLayout;
    }

    @Override
    public final void onClick(View v) {
        // The view's tag must hold the item's index in layout.items as an Integer, or the cast
        // fails.
        int position = (Integer)v.getTag();
        // A checked item becomes unchecked and gets the plain background and normal text color.
        if (null != layout.items.get(position) && layout.items.get(position).checked) {
            layout.items.get(position).setChecked(false);
            v.setBackgroundResource(R.drawable.bg_customization_item);
            ((TextView)v).setTextColor(layout.textColor);
        } else {
            // An unchecked item becomes checked and gets the layout's selected background and
            // accent color.
            layout.items.get(position).setChecked(true);
            v.setBackgroundResource(layout.selectedBackground);
            ((TextView)v).setTextColor(layout.accentColor);
        }
    }
}
