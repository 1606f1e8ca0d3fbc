package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OnVehicleLevelSelectListener;

/**
 * Level selection: clears the keyword, retitles the level tab, rebuilds levelParams from levels
 * and types, then reloads with 1.
 */
final class VehicleLevelFilterListener implements OnVehicleLevelSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    VehicleLevelFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVehicleLevelSelected(String vehicleLevels, String vehicleTypes, String displayText, int position) {
        activity.keywordParams = "";
        SecondHandVehicleListOptimizeActivity.access$4500(activity, activity.levelFilter, displayText);
        activity.expandTabView.scrollTo(0, 0);

        // Reset first. Levels and types each add their own fragment through access$6200 when
        // present.
        activity.levelParams = "";
        if ((vehicleLevels != null) & (vehicleLevels != "")) {
            String query = "&vehicleLevels=" + vehicleLevels;
            SecondHandVehicleListOptimizeActivity.access$6200(activity, query);
        }
        if ((vehicleTypes != null) & (vehicleTypes != "")) {
            String query = "&vehicleTypes=" + vehicleTypes;
            SecondHandVehicleListOptimizeActivity.access$6200(activity, query);
        }
        SecondHandVehicleListOptimizeActivity.access$4400(activity, 1);

        // Key 8 holds the level index. Position 0 removes it, and any other position stores
        // [position].
        if (position == 0) {
            if (activity.selectedFilters.containsKey(8)) {
                activity.selectedFilters.remove(Integer.valueOf(8));
            }
        } else {
            List<Integer> levelIndices = new ArrayList<>();
            levelIndices.add(position);
            activity.selectedFilters.put(8, levelIndices);
        }
    }
}
