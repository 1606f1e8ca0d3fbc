/*
 * Applies a seller type picked in SecondHandVehicleListOptimizeActivity. It drops keywordParams,
 * retitles the location tab, scrolls the tab view back and rebuilds sellerTypeParams. It then
 * reloads page 1 and records the pick under key 7 of selectedFilterConditions.
 */
package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OnLocationSelectListener;

final class SellerTypeFilterListener implements OnLocationSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    SellerTypeFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationSelected(String sellerType, String displayText, int position) {
        activity.keywordParams = "";
        activity.setFilterTitle(activity.locationFilter, displayText);
        activity.expandTabView.scrollTo(0, 0);

        // Reset first, then at most one "&sellerType=" fragment is appended to sellerTypeParams.
        activity.sellerTypeParams = "";
        if ((sellerType != null) & (sellerType != "")) {
            String query = "&sellerType=" + sellerType;
            activity.sellerTypeParams += query;
        }
        // A seller type of "2" gives "&sellerType=2"; a null type leaves sellerTypeParams empty.
        activity.loadPage(1);

        // Position 0 removes key 7; any other position stores a one-element list, so position 1
        // becomes [1].
        if (position == 0) {
            if (activity.selectedFilterConditions.containsKey(7)) {
                activity.selectedFilterConditions.remove(Integer.valueOf(7));
            }
        } else {
            ArrayList<Object> sellerTypeIndices = new ArrayList<>();
            sellerTypeIndices.add(position);
            activity.selectedFilterConditions.put(7, sellerTypeIndices);
        }
    }
}
