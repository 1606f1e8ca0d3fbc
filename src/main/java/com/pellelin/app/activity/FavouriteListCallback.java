/*
 * Applies favourite-list responses to MyFavouriteCarsActivity by request code. Code 0 replaces the
 * list with the first page and records totalCount, code 1 appends the next page, and code 2 drops
 * the checked cars. Unless a branch returns early, the adapter then receives the list and is
 * redrawn. A failure shows the reload button bound to the activity's clickListener.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.bean.MyFavouriteCarBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;

final class FavouriteListCallback implements ResultCallback {
	final MyFavouriteCarsActivity activity;

	FavouriteListCallback(MyFavouriteCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int requestCode, String code, Object data) {
		if (FilterOptions.successCode.equals(code)) {

			// The reload view is hidden as soon as a success arrives, before any parsing.
			ErrorViews.showContentHidingReload(this.activity.refreshView);
			JSONObject object = JSON.parseObject(data.toString());
			JSONObject result;
			JSONArray array;
			MyFavouriteCarBean bean;

			switch (requestCode) {
			// 首次请求数据
			case 0:
				result = object.getJSONObject("result");
				if (result != null) {
					array = result.getJSONArray("resultList");
					// totalCount feeds the page-count check in FavouriteScrollListener. It is
					// stored before the empty check, so an empty first page still records it.
					this.activity.totalCount = result.getIntValue("totalCount");
					// An empty first page switches to the no-data layout and returns before the
					// adapter update.
					if ((array == null) || (array.size() == 0)) {
						this.activity.noDataLayout.setVisibility(View.VISIBLE);
						this.activity.refreshView.setVisibility(View.GONE);
						return;
					}
					if (this.activity.favouriteCars != null) {
						this.activity.favouriteCars.clear();
					}
					for (int i = 0; i < array.size(); i++) {
						JSONObject jsonobject = array.getJSONObject(i);
						bean = JSON.toJavaObject(jsonobject, MyFavouriteCarBean.class);
						this.activity.favouriteCars.add(bean);
					}

					// isRefreshing is set by FavouriteRefreshListener. Only a header refresh
					// rebuilds the list view and closes the header indicator.
					if (activity.isRefreshing) {
						activity.setupListView();
						activity.refreshView.onHeaderRefreshComplete();
						activity.isRefreshing = false;
					}
				}
				break;
			// 上拉加载更多数据
			case 1:
				result = object.getJSONObject("result");
				if (result != null) {
					array = result.getJSONArray("resultList");
					// An empty next page only shows a toast; the list and adapter stay as they
					// were.
					if ((array == null) || (array.size() == 0)) {
						AppUtil.showToast(this.activity, this.activity.getString(R.string.no_more_data));
						return;
					}

					// Items are appended without clearing, so this page extends what code 0
					// loaded.
					for (int i = 0; i < array.size(); i++) {
						JSONObject jsonobject = array.getJSONObject(i);
						bean = JSON.toJavaObject(jsonobject, MyFavouriteCarBean.class);
						this.activity.favouriteCars.add(bean);
					}
				}
				break;
			// 取消收藏
			case 2:
				// Removes the checked cars from the activity's list. The logged-out delete path in
				// FavouriteActionListener uses the same call.
				activity.deleteCheckedCars();
				break;
			}
			this.activity.adapter.setCars(this.activity.favouriteCars);
			this.activity.adapter.notifyDataSetChanged();
		} else {
			ErrorViews.showReloadButton(this.activity, this.activity.refreshView, this.activity.clickListener);
		}
	}
}
