package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OnAgeSelectListener;

/**
 * Age selection follows the price pattern: clear keyword, retitle tab, scroll back, rebuild
 * ageParams, reload with 1, record index.
 */
final class AgeFilterListener implements OnAgeSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    AgeFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgeSelected(String ageLow, String ageHigh, String displayText, int position) {
        activity.keywordParams = "";
        SecondHandVehicleListOptimizeActivity.access$4500(activity, activity.ageFilter, displayText);
        activity.expandTabView.scrollTo(0, 0);

        // Reset first so a narrower choice drops old bounds. Each present bound goes to
        // access$4700 as one fragment, e.g. "&ageLowerLimit=1".
        activity.ageParams = "";
        if ((ageLow != null) & (ageLow != "")) {
            String query = "&ageLowerLimit=" + ageLow;
            SecondHandVehicleListOptimizeActivity.access$4700(activity, query);
        }
        if ((ageHigh != null) & (ageHigh != "")) {
            String query = "&ageUpperLimit=" + ageHigh;
            SecondHandVehicleListOptimizeActivity.access$4700(activity, query);
        }
        SecondHandVehicleListOptimizeActivity.access$4400(activity, 1);

        // Key 3 holds the age index. Position 0 means no choice and removes it.
        if (position == 0) {
            if (activity.selectedFilters.containsKey(3)) {
                activity.selectedFilters.remove(Integer.valueOf(3));
            }
        } else {
            List<Integer> ageIndices = new ArrayList<>();
            ageIndices.add(position);
            activity.selectedFilters.put(3, ageIndices);
        }
    }
}
