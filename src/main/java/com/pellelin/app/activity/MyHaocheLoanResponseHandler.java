/*
 * Parses the loan-list response and updates the list state shared through the activity. Type 0
 * replaces activity.loans with the first page, or shows the no-data layout when that page is
 * empty. Type 1 appends the next page, or shows a toast when nothing more came. Both paths then
 * refresh the adapter. Any non-success code replaces the list with a reload button wired to
 * activity.clickListener.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.MyVehicleLoanBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;

/**
 * 接受与处理我的贷款列表的响应
 */
final class MyHaocheLoanResponseHandler implements ResultCallback {
	final MyHaocheLoanActivity activity;

	MyHaocheLoanResponseHandler(MyHaocheLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int type, String code, Object object) {
		// type:
		// 0	加载
		// 1	更多
		if (FilterOptions.successCode.equals(code)) {
			// The reload button is hidden before parsing, so even a null body leaves the content
			// view showing.
			ErrorViews.showContentHidingReload(activity.refreshView);
			JSONObject json = JSON.parseObject(object.toString());
			if (json == null) {
				return;
			}

			JSONObject result = json.getJSONObject("result");
			if (result != null) {
				JSONArray items;
				MyVehicleLoanBean loan;
				// totalCount is read before the type switch, and the scroll listener uses it to
				// decide whether another page exists.
				activity.totalCount = result.getIntValue("total");
				items = result.getJSONArray("rows");
				switch (type) {
				case 0:
					if (items == null || items.size() == 0) {
						activity.noDataLayout.setVisibility(View.VISIBLE);
						activity.refreshView.setVisibility(View.GONE);
						// This returns before the clear and the adapter refresh, so the previous
						// rows stay in activity.loans while the list is hidden.
						return;
					}
					if (activity.loans != null) {
						activity.loans.clear();
					}
					for (int i = 0; i < items.size(); i++) {
						loan = JSON.toJavaObject(items.getJSONObject(i), MyVehicleLoanBean.class);
						activity.loans.add(loan);
					}
					// Only the header-refresh listener sets isLoading, so only a pull refresh
					// scrolls back to the top and ends the header animation here.
					if (activity.isLoading) {
						activity.scrollListToTop();
						activity.refreshView.onHeaderRefreshComplete();
						activity.isLoading = false;
					}
					break;

				case 1:
					if (items == null || items.size() == 0) {
						AppUtil.showToast(activity, "没有更多数据");
						// The early return leaves both the list and the adapter untouched.
						return;
					}
					for (int i = 0; i < items.size(); i++) {
						loan = JSON.toJavaObject(items.getJSONObject(i), MyVehicleLoanBean.class);
						activity.loans.add(loan);
					}
					break;

				default:
					break;
				}
				activity.adapter.setLoans(activity.loans);
				activity.adapter.notifyDataSetChanged();
			}

		} else {
			ErrorViews.showReloadButton(activity, activity.refreshView, activity.clickListener);
		}
	}
	
}
