/*
 * Handles the clicks on the browse-history screen: the title's right button, the confirm and
 * cancel entries of the clear popup, and the go-browse link on the empty view. Clearing takes one
 * of two paths. Without a login, it deletes each entry from the local database and resets the
 * views at once. With a login, it only sends a request of type 2 through the activity's request
 * helper, and leaves the reset to the callback that handles that type. Every list, adapter, popup
 * and view it reads or changes is a field of the activity.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.bean.MyBrowseCarBean;
import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.AppUtil;
import com.pingan.base.db.sqlite.WhereBuilder;
import com.pingan.base.exception.DbException;

final class BrowseHistoryClickListener implements View.OnClickListener {
    final MyBrowseHistoryActivity activity;

    BrowseHistoryClickListener(MyBrowseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_view_right_button:
                // When the list is missing or empty, a toast is shown and the method returns
                // before the label toggle, so the popup never opens with nothing to clear.
                if (activity.browseList == null || activity.browseList.size() == 0) {
                    AppUtil.showToast(activity, activity.getString(R.string.no_data_to_edit));
                    return;
                } else if (activity.rightButton.getText().equals(activity.getString(R.string.clear))) {
                    activity.rightButton.setText(activity.getString(R.string.complete));
                } else if (activity.rightButton.getText().equals(activity.getString(R.string.complete))) {
                    activity.rightButton.setText(activity.getString(R.string.clear));
                }
                activity.showClearPopup();
                return;
            case R.id.tv_sure_2_clear_browse_history:
                MyBrowseCarBean carBean;
                String tocItemId;
                if (!AppUtil.isLoggedIn(activity)) {
                    // Not logged in: history lives only in the local database
                    int size = 0;
                    if (activity.browseList != null) {
                        size = activity.browseList.size();
                        // Rows are deleted one at a time by tocItemId. Null beans and beans
                        // without an id are skipped and stay in the database, but the in-memory
                        // list is still cleared below.
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                carBean = activity.browseList.get(i);
                                if (carBean != null) {
                                    tocItemId = carBean.getTocItemId();
                                    if (!TextUtils.isEmpty(tocItemId)) {
                                        try {
                                            activity.dbUtils.delete(MyBrowseCarBean.class,
                                                    WhereBuilder.b("tocItemId", "=", tocItemId));
                                        } catch (DbException e) {
                                            // A failed delete is only logged. The loop goes on to
                                            // the next entry, and the success toast is still shown
                                            // afterwards.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        activity.browseList.clear();
                    }
                    activity.clearPopup.dismiss();
                    activity.rightButton.setVisibility(View.GONE);
                    AppUtil.showToast(activity, activity.getString(R.string.clear_browse_history_successfully));
                    // The adapter gets the now-empty list, or null if the activity never had one,
                    // and is refreshed before the empty layout replaces the pull-refresh view.
                    activity.browseAdapter.setItems(activity.browseList);
                    activity.browseAdapter.notifyDataSetChanged();
                    activity.pullRefreshView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Logged in: the server-side clear is sent as request type 2 with both option
                // flags true. No views change here, so the popup stays open until the reply is
                // handled.
                String url = ApiUrls.getFavoriteListUrl();
                activity.requestHelper.sendRequestWithOptions(url, activity.requestCallback, 2, true, true);
                return;
            case R.id.tv_cancel_clear_browse_history:
                activity.clearPopup.dismiss();
                return;
            // Opens the second-hand vehicle list without finishing this screen, so Back returns to
            // the history.
            case R.id.tv_go_and_browse:
                activity.startActivity(new Intent(activity, SecondHandVehicleListOptimizeActivity.class));
                return;
            default:
                return;
        }
    }
}
