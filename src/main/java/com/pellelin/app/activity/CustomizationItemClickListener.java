/*
 * Returns the tapped list item's text and position to the caller with RESULT_OK and closes the
 * selection screen.
 */
package com.pellelin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pellelin.app.R;

final class CustomizationItemClickListener implements AdapterView.OnItemClickListener {
	final CustomizationItemSelect activity;

	CustomizationItemClickListener(CustomizationItemSelect activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The value is read from the row's tv_item_price view, so it is whatever text that row
		// displays.
		TextView item = (TextView) view.findViewById(R.id.tv_item_price);
		Intent intent = new Intent();
		activity.selectedValue = item.getText().toString();
		intent.putExtra("SELECTED_ITEM", activity.selectedValue);
		// SELECTED_ITEM carries the text and SELECTED_ITEM_INDEX carries the position as reported
		// by the AdapterView. The text is also kept in activity.selectedValue and passed to the
		// adapter.
		intent.putExtra("SELECTED_ITEM_INDEX", position);
		activity.selectAdapter.notifyDataSetChanged();
		activity.selectAdapter.setSelected(activity.selectedValue);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
