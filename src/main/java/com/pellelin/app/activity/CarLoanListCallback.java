/*
 * Applies the car loan list response to MyCarLoanActivity. On success, request code 0 replaces the
 * vehicle list with the parsed itemList and refreshes the adapter, or shows the empty-state layout
 * when there are no items. A pending pull-to-refresh is closed once data arrives. Any non-success
 * code shows a fixed error message over the scroll view.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.VehicleInfoBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;
import com.pellelin.app.util.LogUtil;

final class CarLoanListCallback implements ResultCallback {
	final MyCarLoanActivity activity;

	CarLoanListCallback(MyCarLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int requestCode, String code, Object data) {
		if (FilterOptions.successCode.equals(code)) {

			// Parsing happens only after the success check, and data must be a JSON object string.
			JSONObject object = JSON.parseObject(data.toString());

			switch (requestCode) {
				case 0:
					JSONObject result = object.getJSONObject("result");
					if (result != null) {
						JSONArray array = result.getJSONArray("itemList");
						// A missing or empty itemList hides the scroll view and returns early. The
						// adapter is then not notified, the keyboard is not hidden, and
						// loadingMore keeps whatever value it had.
						if ((array == null) || (array.size() == 0)) {
							this.activity.noDataLayout.setVisibility(View.VISIBLE);
							this.activity.refreshScrollView.setVisibility(View.GONE);
							return;
						}

						LogUtil.debug("TB", "list size" + array.size());
						// Old entries are cleared first, so each response replaces the list rather
						// than appending to it.
						if (this.activity.vehicles != null) {
							this.activity.vehicles.clear();
						}
						for (int i = 0; i < array.size(); i++) {
							JSONObject jsonobject = array.getJSONObject(i);
							VehicleInfoBean info = JSON.toJavaObject(jsonobject, VehicleInfoBean.class);
							this.activity.vehicles.add(info);
						}
						// loadingMore is set by CarLoanRefreshListener. The list height is
						// recomputed before the refresh indicator is closed, and the flag is reset
						// afterwards.
						if (this.activity.loadingMore){
							AppUtil.setListViewHeight(this.activity.carListView);
							this.activity.refreshScrollView.onRefreshComplete();
							this.activity.loadingMore = false;
						}
					}
					// The adapter is notified even when result is null.
					this.activity.loanCarsAdapter.notifyDataSetChanged();
					break;
			}

			AppUtil.hideKeyboard(this.activity.carListView);
		} else {
			ErrorViews.showError(this.activity, this.activity.refreshScrollView, "不好意思，您没有好车贷车辆", "");
		}

	}
}
