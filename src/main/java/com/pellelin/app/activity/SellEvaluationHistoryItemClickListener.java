/*
 * Opens the history turnover detail screen for a tapped history row. It sends the row's queryUuid
 * as a plain extra and also sends the whole bean, serialized under "histCarBeanInfo".
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.HistoryTurnOverListBean;

final class SellEvaluationHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final SellEvaluationResultActivity activity;

	SellEvaluationHistoryItemClickListener(SellEvaluationResultActivity sellevaluationresultactivity) {
		activity = sellevaluationresultactivity;
	}


	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes historyList directly, so the list rows and historyList entries must
		// stay in the same order.
		HistoryTurnOverListBean carBeanInfo = activity.historyList.get(position);
		intent.putExtra("queryUuid", carBeanInfo.getQueryUuid());

		Bundle bundle = new Bundle();
		bundle.putSerializable("histCarBeanInfo", activity.historyList.get(position));
		intent.putExtras(bundle);
		intent.setClass(activity, HistoryTurnOverDetailActivity.class);
		activity.startActivity(intent);
	}
}
