/*
 * Applies a sort order chosen in SecondHandVehicleListActivity. It collapses the filter tab view,
 * retitles the order tab when its title differs, stores filterType in cityId and reloads page 1.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.SortOrder;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnOrderSelectListener;

final class TabItemSelectListener implements OnOrderSelectListener {
    final SecondHandVehicleListActivity activity;

    TabItemSelectListener(SecondHandVehicleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderSelected(String filterType, String filterValue) {
        activity.filterTabView.collapse();
        int i = activity.indexOfFilterView(activity.orderFilter);
        // A negative index skips the retitle, and an equal title is left untouched.
        if (i >= 0 && !activity.filterTabView.getTitle(i).equals(filterValue)) {
            activity.filterTabView.setTitle(filterValue, i);
        }
        activity.cityId = filterType;
        // An empty filterType falls back to SortOrder.putonDateDescEncoded before the reload.
        if (activity.cityId.equals("")) {
            activity.cityId = SortOrder.putonDateDescEncoded;
        }
        LogUtil.info("TB", "select item is : " + activity.cityId);
        activity.loadPage(1);
    }
}
