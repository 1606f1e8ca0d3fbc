/*
 * Applies the "more" filter in SecondHandVehicleListOptimizeActivity. The label becomes the
 * moreFilter tab title, the filter value replaces extraParams whole, and page 1 is reloaded.
 */
package com.pellelin.app.activity;

import com.pellelin.app.util.LogUtil;
import com.pellelin.app.widget.expandtabview.OnFilterSelectListener;

final class TabValueListener implements OnFilterSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    TabValueListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterSelected(String displayLabel, String filterValue) {
        LogUtil.info("TB", "title: " + displayLabel + " value: " + filterValue);
        String tabTitle = displayLabel;
        // A null label titles the tab "更多" instead.
        if (displayLabel == null || displayLabel == "") {
            tabTitle = "更多";
        }
        activity.setFilterTitle(activity.moreFilter, tabTitle);
        // Unlike the other filters, no parameter name is prefixed here: extraParams takes the raw
        // value.
        activity.extraParams = "";
        if ((filterValue != null) & (filterValue != "")) {
            activity.extraParams = filterValue;
        }
        activity.loadPage(1);
    }
}
