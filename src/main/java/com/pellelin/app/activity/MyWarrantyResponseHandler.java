/*
 * Handles every warranty-screen response and switches on the request type. Types 0 and 1 read
 * total and rows into activity.orders, replacing the list on type 0 and appending on type 1. Type
 * 2 reads authUrl and opens CertificateLitteraeActivity with it in a Bundle. Every type that
 * reaches the end, type 2 included, refreshes the adapter. A non-success code shows a reload
 * button wired to extraClickListener.
 */
package com.pellelin.app.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.bean.MyWarrantyBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;

final class MyWarrantyResponseHandler implements ResultCallback {
	final MyWarrantyActivity activity;

	MyWarrantyResponseHandler(MyWarrantyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int type, String code, Object object) {
		if (FilterOptions.successCode.equals(code)) {
			//返回成功
			ErrorViews.showContentHidingReload(activity.pullToRefreshView);
			JSONObject json = JSON.parseObject(object.toString());
			if (json == null) {
				return;
			}
			JSONObject result = json.getJSONObject("result");
			if (result == null) {
				return;
			}
			JSONArray items;
			Bundle params;
			MyWarrantyBean order;
			switch (type) {
			case 0:
				// totalCount is set inside each paging case, so a type 2 response leaves it
				// unchanged.
				activity.totalCount = result.getIntValue("total");
				items = result.getJSONArray("rows");
				// An empty first page shows the empty view and returns before the adapter is
				// refreshed.
				if (items == null || items.size() == 0) {
					activity.emptyView.setVisibility(View.VISIBLE);
					activity.pullToRefreshView.setVisibility(View.GONE);
					return;
				}
				if (activity.orders != null) {
					activity.orders.clear();
				}
				for (int i = 0; i < items.size(); i++) {
					order = JSON.toJavaObject(items.getJSONObject(i), MyWarrantyBean.class);
					activity.orders.add(order);
				}
				if (activity.isLoading) {
					activity.listView.setSelection(0);
					activity.pullToRefreshView.onHeaderRefreshComplete();
					activity.isLoading = false;
				}
				break;

			case 1:
				activity.totalCount = result.getIntValue("total");
				items = result.getJSONArray("rows");
				if (items == null || items.size() == 0) {
					// An empty later page only shows the no-more-data string as a toast.
					AppUtil.showToast(activity, activity.getString(R.string.no_more_data));
					return;
				}
				for (int i = 0; i < items.size(); i++) {
					order = JSON.toJavaObject(items.getJSONObject(i), MyWarrantyBean.class);
					activity.orders.add(order);
				}
				break;

			case 2:
				String authUrl = result.getString("authUrl");
				params = new Bundle();
				params.putString("vin", authUrl);
				//页面跳转
				MyWarrantyActivity.openActivity(activity,
						CertificateLitteraeActivity.class, params);
				break;

			default:
				break;
			}
			// This also runs after type 2, so the adapter is notified even though the list did not
			// change.
			activity.adapter.setWarranties(activity.orders);
			activity.adapter.notifyDataSetChanged();
		} else {
			// 返回失败
			ErrorViews.showReloadButton(activity, activity.pullToRefreshView, activity.extraClickListener);
		}
	}

}
