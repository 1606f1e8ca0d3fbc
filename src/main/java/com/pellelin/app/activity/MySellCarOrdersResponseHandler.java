/*
 * Parses the sell-car orders response into activity.orders. Type 0 replaces the list with the
 * first page, and type 1 appends further pages; both then refresh the adapter. An empty first page
 * shows the empty view and hides both the list and the title's right button. An empty later page
 * only shows a toast. Non-success codes show a reload button wired to emptyClickListener.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.MySellCarOrdersBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;

final class MySellCarOrdersResponseHandler implements ResultCallback {
	final MySellCarOrdersActivity activity;

	MySellCarOrdersResponseHandler(MySellCarOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int type, String code, Object object) {
		if (FilterOptions.successCode.equals(code)) {
			// 请求数据成功
			JSONObject json = JSON.parseObject(object.toString());
			// The body is parsed before the reload overlay is hidden, so a null body leaves the
			// current reload state in place.
			if (json == null) {
				return;
			}
			ErrorViews.showContentHidingReload(activity.pullToRefreshView);
			JSONObject result = json.getJSONObject("result");
			if (result != null) {
				JSONArray items;
				MySellCarOrdersBean order;
				// Rows come from pageRcds and the total from totalCount; the scroll listener reads
				// that total to bound page requests.
				items = result.getJSONArray("pageRcds");
				activity.totalCount = result.getIntValue("totalCount");
				switch (type) {
				case 0:
					// 数据为空
					if (items == null || items.size() == 0) {
						activity.emptyView.setVisibility(View.VISIBLE);
						activity.pullToRefreshView.setVisibility(View.GONE);
						activity.rightButton.setVisibility(View.GONE);
						return;
					}
					if (activity.orders != null) {
						activity.orders.clear();
					}
					for (int i = 0; i < items.size(); i++) {
						order = JSON.toJavaObject(items.getJSONObject(i), MySellCarOrdersBean.class);
						activity.orders.add(order);
					}
					
					// Only a pull refresh sets isLoading; in that case the list jumps to row 0 and
					// the header animation ends.
					if (activity.isLoading) {
						activity.listView.setSelection(0);
						activity.pullToRefreshView.onHeaderRefreshComplete();
						activity.isLoading = false;
					}
					break;

				case 1:
					if (items == null || items.size() == 0) {
						// 数据为空
						AppUtil.showToast(activity, "没有更多数据");
						return;
					}
					for (int i = 0; i < items.size(); i++) {
						order = JSON.toJavaObject(items.getJSONObject(i), MySellCarOrdersBean.class);
						activity.orders.add(order);
					}
					break;

				default:
					break;
				}
				activity.adapter.setOrders(activity.orders);
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			// 请求失败
			ErrorViews.showReloadButton(activity, activity.pullToRefreshView, activity.emptyClickListener);
		}
	}
	
}
