/*
 * Applies server replies for the buy-car orders list to the activity's ordersList, adapter and
 * views. On a success code it reads result.total into pageCount and result.rows as the page data.
 * Type 0 replaces the list with the first page or shows the empty layout; type 1 appends a page or
 * shows a toast. Any other status code shows a reload button over the pull-refresh view.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.bean.MyBuyCarOrdersBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;

final class BuyCarOrdersResponseHandler implements ResultCallback {
    final MyBuyCarOrdersActivity activity;

    BuyCarOrdersResponseHandler(MyBuyCarOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestType, String statusCode, Object response) {
        if (FilterOptions.successCode.equals(statusCode)) {
            ErrorViews.showContentHidingReload(activity.pullRefreshView);
            JSONObject jsonObject = JSON.parseObject(response.toString());
            // A null parse or a missing result object ends handling silently and leaves the list
            // and adapter as they were.
            if (jsonObject != null) {
                JSONObject resultObj = jsonObject.getJSONObject("result");
                if (resultObj != null) {
                    // pageCount is updated for every request type, before the rows are checked.
                    // getIntValue returns 0 when total is absent.
                    activity.pageCount = resultObj.getIntValue("total");
                    JSONArray resultArray = resultObj.getJSONArray("rows");
                    switch (requestType) {
                        case 0:
                            // An empty first page also hides the title's right button, since there
                            // are no orders to act on.
                            if (resultArray == null || resultArray.size() == 0) {
                                activity.emptyLayout.setVisibility(View.VISIBLE);
                                activity.pullRefreshView.setVisibility(View.GONE);
                                activity.rightButton.setVisibility(View.GONE);
                                return;
                            }

                            // The add loop below needs ordersList to be non-null, so the activity
                            // must create it before any reply arrives.
                            if (activity.ordersList != null) {
                                activity.ordersList.clear();
                            }
                            for (int i = 0; i < resultArray.size(); i++) {
                                MyBuyCarOrdersBean carOrdersBean = JSON.toJavaObject(resultArray.getJSONObject(i),
                                        MyBuyCarOrdersBean.class);
                                activity.ordersList.add(carOrdersBean);
                            }
                            // A hasMore flag set by the header refresh makes this reply bind the
                            // list view and close the refresh header once, and then the flag is
                            // cleared.
                            if (activity.hasMore) {
                                MyBuyCarOrdersActivity.bindListView(activity);
                                activity.pullRefreshView.onHeaderRefreshComplete();
                                activity.hasMore = false;
                            }
                            break;
                        case 1:
                            // Type 1 with no rows shows a toast and returns before the adapter
                            // update, leaving the list unchanged.
                            if (resultArray == null || resultArray.size() == 0) {
                                AppUtil.showToast(activity, "\u6ca1\u6709\u66f4\u591a\u6570\u636e");
                                return;
                            }

                            for (int i = 0; i < resultArray.size(); i++) {
                                MyBuyCarOrdersBean carOrdersBean = JSON.toJavaObject(resultArray.getJSONObject(i),
                                        MyBuyCarOrdersBean.class);
                                activity.ordersList.add(carOrdersBean);
                            }
                            break;
                    }
                    // Reached after both types, and also for any other type; in that case only
                    // pageCount has changed.
                    activity.ordersAdapter.setOrders(activity.ordersList);
                    activity.ordersAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // The activity's itemClickListener is used as the click handler for the reload button.
            ErrorViews.showReloadButton(activity, activity.pullRefreshView, activity.itemClickListener);
        }
    }
}
