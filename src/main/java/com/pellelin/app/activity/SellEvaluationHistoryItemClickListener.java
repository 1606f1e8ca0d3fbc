package com.pellelin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.HistoryTurnOverListBean;

import java.io.Serializable;

final class SellEvaluationHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final SellEvaluationResultActivity activity;

	SellEvaluationHistoryItemClickListener(SellEvaluationResultActivity sellevaluationresultactivity) {
		activity = sellevaluationresultactivity;
	}


	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent localIntent1 = new Intent();
		HistoryTurnOverListBean localCarBeanInfo = (HistoryTurnOverListBean)activity.historyList.get(position);
		String str1 = localCarBeanInfo.getQueryUuid();
		localIntent1.putExtra("queryUuid", str1);

		Bundle localBundle = new Bundle();
		Serializable localSerializable = (Serializable)activity.historyList.get(position);
		localBundle.putSerializable("histCarBeanInfo", localSerializable);
		localIntent1.putExtras(localBundle);
		localIntent1.setClass(activity, HistoryTurnOverDetailActivity.class);
		activity.startActivity(localIntent1);
	}
}
