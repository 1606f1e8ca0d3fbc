/*
 * Applies a mileage range picked in SecondHandVehicleListOptimizeActivity. It drops keywordParams,
 * retitles the mileage tab, scrolls the tab view back and rebuilds mileageParams from the bounds.
 * It then reloads page 1 and records the pick under key 4 of selectedFilterConditions.
 */
package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OnMileageSelectListener;

final class MileageFilterListener implements OnMileageSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    MileageFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMileageSelected(String mileageLow, String mileageHigh, String displayText, int position) {
        activity.keywordParams = "";
        activity.setFilterTitle(activity.mileageFilter, displayText);
        activity.expandTabView.scrollTo(0, 0);

        // Reset before appending so bounds from a previous pick are gone. Each present bound goes
        // to mileageParams, e.g. "&mileageUpperLimit=6".
        activity.mileageParams = "";
        if ((mileageLow != null) & (mileageLow != "")) {
            String query = "&mileageLowerLimit=" + mileageLow;
            activity.mileageParams += query;
        }
        if ((mileageHigh != null) & (mileageHigh != "")) {
            String query = "&mileageUpperLimit=" + mileageHigh;
            activity.mileageParams += query;
        }
        // A lower bound of 3 with no upper bound gives just "&mileageLowerLimit=3" for this
        // reload.
        activity.loadPage(1);

        // Position 0 removes key 4; any other position stores a one-element list, so position 1
        // becomes [1].
        if (position == 0) {
            if (activity.selectedFilterConditions.containsKey(4)) {
                activity.selectedFilterConditions.remove(Integer.valueOf(4));
            }
        } else {
            ArrayList<Object> mileageIndices = new ArrayList<>();
            mileageIndices.add(position);
            activity.selectedFilterConditions.put(4, mileageIndices);
        }
    }
}
