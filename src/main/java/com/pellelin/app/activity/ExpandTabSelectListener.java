/*
 * Reacts to a sort choice in the expand tab by updating the list activity's sort and keyword
 * state, then reloading the list from page 1. The new sort only takes effect because loadPage runs
 * after sortParam is set.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.SortOrder;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnOrderSelectListener;

// 有序的按钮点击事件
// click event for select buttons in expand tab.
final class ExpandTabSelectListener implements OnOrderSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    ExpandTabSelectListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOrderSelected(String url, String displayName) {
        // The keyword parameter is cleared on each sort change, so the reload no longer carries
        // it.
        activity.keywordParams = "";
        activity.expandTabView.collapse();
        int orderIndex = activity.indexOfFilterView(activity.orderFilter);
        // A negative index (order filter not among the tabs) skips the title update; the equals
        // check avoids resetting a title that already matches.
        if (0 <= orderIndex && !activity.expandTabView.getTitle(orderIndex).equals(displayName)) {
            activity.expandTabView.setTitle(displayName, orderIndex);
        }
        activity.sortParam = url;
        // An empty url means no explicit order, so the sort falls back to
        // SortOrder.putonDateDescEncoded.
        if (activity.sortParam.equals("")) {
            activity.sortParam = SortOrder.putonDateDescEncoded;
        }
        LogUtil.info("TB", "select item is : " + activity.sortParam);
        activity.loadPage(1);
    }
}
