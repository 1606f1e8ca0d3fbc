/*
 * Applies server replies for the browse-history screen to the activity's browseList, adapter and
 * views, branching on the request type the reply was sent with. Type 0 replaces the list with the
 * first page and records the total count. Type 1 appends another page. Type 2 confirms a full
 * clear and switches to the empty view. After the switch the adapter is reset to browseList,
 * unless a branch returned early. A non-success status code shows a reload button over the
 * pull-refresh view instead.
 */
package com.pellelin.app.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellelin.app.R;
import com.pellelin.app.bean.MyBrowseCarBean;
import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;
import com.pellelin.app.util.ErrorViews;

final class BrowseHistoryResponseHandler implements ResultCallback {
    final MyBrowseHistoryActivity activity;

    BrowseHistoryResponseHandler(MyBrowseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestType, String statusCode, Object response) {
        // A null or any other non-success code goes to the else branch, because equals is called
        // on the constant.
        if (FilterOptions.successCode.equals(statusCode)) {
            // The reload view is hidden before parsing, so it stays hidden even if the body turns
            // out to be empty.
            ErrorViews.showContentHidingReload(activity.pullRefreshView);
            JSONObject jsonObject = JSON.parseObject(response.toString());
            JSONObject resultObj;
            JSONArray resultList;
            switch (requestType) {
                case 0:
                    // A missing result object leaves pageCount unchanged and yields a null list,
                    // which falls through to the empty-view branch.
                    resultObj = jsonObject.getJSONObject("result");
                    resultList = resultObj != null ? resultObj.getJSONArray("resultList") : null;
                    if (resultObj != null) {
                        // getIntValue returns 0 when totalCount is absent. The scroll listener
                        // uses this value to work out how many pages exist.
                        activity.pageCount = resultObj.getIntValue("totalCount");
                    }
                    if (resultList != null && resultList.size() != 0) {
                        if (activity.browseList != null) {
                            // The list is cleared only when the new page has rows. An empty reply
                            // keeps the old entries in memory but hides them behind the empty
                            // layout.
                            activity.browseList.clear();
                        }
                        for (int i = 0; i < resultList.size(); i++) {
                            MyBrowseCarBean browseBean = JSON.toJavaObject(resultList.getJSONObject(i),
                                    MyBrowseCarBean.class);
                            // browseList must already exist at this point, because entries are
                            // added without a null check.
                            activity.browseList.add(browseBean);
                        }
                        // hasMore acts as a one-shot flag. While it is set, the list view is bound
                        // and the pull-to-refresh header is closed, then the flag is cleared so
                        // later type 0 replies only update the adapter.
                        if (activity.hasMore) {
                            activity.bindListView();
                            activity.pullRefreshView.onHeaderRefreshComplete();
                            activity.hasMore = false;
                        }
                        break;
                    } else {
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.pullRefreshView.setVisibility(View.GONE);
                        return;
                    }

                case 1:
                    resultObj = jsonObject.getJSONObject("result");
                    resultList = resultObj != null ? resultObj.getJSONArray("resultList") : null;
                    // Type 1 appends without clearing and without touching pageCount. An empty
                    // page shows a toast and returns before the adapter update.
                    if (resultList != null && resultList.size() != 0) {
                        for (int i = 0; i < resultList.size(); i++) {
                            MyBrowseCarBean browseBean = JSON.toJavaObject(resultList.getJSONObject(i),
                                    MyBrowseCarBean.class);
                            activity.browseList.add(browseBean);
                        }
                        break;
                    } else {
                        AppUtil.showToast(activity, activity.getString(R.string.no_more_data));
                        return;
                    }
                // Type 2 does not read the parsed body; a success code alone is taken to mean the
                // server-side clear worked.
                case 2:
                    if (activity.browseList != null) {
                        activity.browseList.clear();
                    }
                    activity.clearPopup.dismiss();
                    activity.rightButton.setVisibility(View.GONE);
                    AppUtil.showToast(activity, activity.getString(R.string.clear_browse_history_successfully));
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.pullRefreshView.setVisibility(View.GONE);
                    break;
            }
            // Reached after types 0, 1 and 2 and after any type not listed. The adapter receives
            // the same list object the activity holds.
            activity.browseAdapter.setItems(activity.browseList);
            activity.browseAdapter.notifyDataSetChanged();
        } else {
            // The activity's itemClickListener is passed as the click handler for the reload
            // button.
            ErrorViews.showReloadButton(activity, activity.pullRefreshView, activity.itemClickListener);
        }
    }
}
