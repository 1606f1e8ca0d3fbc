/*
 * Toggles a ComplaintLayout item's checked state when its view is clicked and switches the view
 * between two background colors to match.
 */
package com.pellelin.app.widget;

import android.graphics.Color;
import android.view.View;

final class ComplaintClickListener implements View.OnClickListener {
	final ComplaintLayout layout;
	ComplaintClickListener(ComplaintLayout complaintLayout) {
		layout = complaintLayout;
	}

	@Override
	public final void onClick(View v) {
		// The tag must be the item's index in layout.items.
		Integer position = (Integer) v.getTag();
		// A checked item becomes unchecked and gets the first color. Otherwise it becomes checked
		// and gets the second.
		if (null != layout.items.get(position)
				&& layout.items.get(position).checked) {
			layout.items.get(position).setChecked(false);
			v.setBackgroundColor(Color.parseColor("#ffffffff"));
		} else {
			layout.items.get(position).setChecked(true);
			v.setBackgroundColor(Color.parseColor("#ffcaa9"));
		}
	}
}
