/*
 * Opens HistoryTurnOverDetailActivity for a tapped history row. It passes the row's queryUuid and
 * the whole entry as a serializable extra.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class HistoricalTurnOverItemClickListener implements
		AdapterView.OnItemClickListener {
	final HistoricalTurnOverActivity activity;

	HistoricalTurnOverItemClickListener(HistoricalTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		Intent intent = new Intent();
		// List positions are one ahead of historyList indexes, so position 1 reads element 0.
		intent.putExtra("queryUuid",
				activity.historyList.get(position - 1).getQueryUuid());
		Bundle bundle = new Bundle();
		bundle.putSerializable("histCarBeanInfo", activity.historyList.get(position - 1));
		intent.putExtras(bundle);
		intent.setClass(activity,
				HistoryTurnOverDetailActivity.class);
		// No detail opens when historyList's last index is 0 or when the tap maps to the last
		// entry. For example, with 5 entries, tapping position 5 does nothing.
		int lastPosition = activity.historyList.size() - 1;
		if (lastPosition == 0 || lastPosition == (position - 1))
			return;
		activity.startActivity(intent);
	}
}
