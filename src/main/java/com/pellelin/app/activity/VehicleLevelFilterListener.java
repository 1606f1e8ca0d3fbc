/*
 * Applies a vehicle level picked in SecondHandVehicleListOptimizeActivity. It drops keywordParams,
 * retitles the level tab, scrolls the tab view back and rebuilds levelParams from the levels and
 * types. It then reloads page 1 and records the pick under key 8 of selectedFilterConditions.
 */
package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OnLevelSelectListener;

final class VehicleLevelFilterListener implements OnLevelSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    VehicleLevelFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLevelSelected(String vehicleLevels, String vehicleTypes, String displayText, int position) {
        activity.keywordParams = "";
        activity.setFilterTitle(activity.levelFilter, displayText);
        activity.expandTabView.scrollTo(0, 0);

        // Reset first. Levels and types each add their own fragment through levelParams when
        // present.
        activity.levelParams = "";
        if ((vehicleLevels != null) & (vehicleLevels != "")) {
            String query = "&vehicleLevels=" + vehicleLevels;
            activity.levelParams += query;
        }
        if ((vehicleTypes != null) & (vehicleTypes != "")) {
            String query = "&vehicleTypes=" + vehicleTypes;
            activity.levelParams += query;
        }
        // Levels "3" and types "2" give "&vehicleLevels=3&vehicleTypes=2"; a null part adds
        // nothing.
        activity.loadPage(1);

        // Position 0 removes key 8; any other position stores a one-element list, so position 5
        // becomes [5].
        if (position == 0) {
            if (activity.selectedFilterConditions.containsKey(8)) {
                activity.selectedFilterConditions.remove(Integer.valueOf(8));
            }
        } else {
            ArrayList<Object> levelIndices = new ArrayList<>();
            levelIndices.add(position);
            activity.selectedFilterConditions.put(8, levelIndices);
        }
    }
}
