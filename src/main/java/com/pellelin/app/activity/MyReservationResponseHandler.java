/*
 * Handles the reservation-list response. Only type 0 fills data: a non-empty result array replaces
 * activity.reservations, while an empty or missing one shows the no-data layout and returns. Other
 * types skip parsing but still refresh the adapter. A non-success code shows a reload button wired
 * to activity.clickListener.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.MyReservationCarBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;

final class MyReservationResponseHandler implements ResultCallback {
	final MyReservationActivity activity;

	MyReservationResponseHandler(MyReservationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int type, String code, Object object) {
		if (FilterOptions.successCode.equals(code)) {
			// 返回成功
			ErrorViews.showContentHidingReload(activity.scrollRefreshView);
			JSONObject json = JSON.parseObject(object.toString());
			if (json == null) {
				return;
			}
			/*返回数据不为空值*/
			JSONArray items = json.getJSONArray("result");
			switch (type) {
			case 0:
				// 初始化数据
				if (items == null || items.size() == 0) {
					activity.noDataLayout.setVisibility(View.VISIBLE);
					activity.scrollRefreshView.setVisibility(View.GONE);
					return;
				}
				if (activity.reservations != null) {
					if (activity.reservations.size() >= 0) {
						activity.reservations.clear();
					}
				}
				MyReservationCarBean item;
				for (int i = 0; i < items.size(); i++) {
					item = JSON.toJavaObject(items.getJSONObject(i), MyReservationCarBean.class);
					activity.reservations.add(item);
				}
				/*下拉刷新*/
				if (activity.isLoading) {
					activity.scrollRefreshView.onRefreshComplete();
					activity.isLoading = false;
				}
				break;

			default:
				break;
			}
			activity.adapter.setReservations(activity.reservations);
			activity.adapter.notifyDataSetChanged();
			// The keyboard is hidden after every successful response that reaches the adapter
			// refresh.
			AppUtil.hideKeyboard(activity.listView);
		} else {
			// 返回失败
			ErrorViews.showReloadButton(activity, activity.scrollRefreshView, activity.clickListener);
		}
	}
	
}
