/*
 * Applies an age range picked in a filter tab of SecondHandVehicleListOptimizeActivity. It drops
 * any keyword fragment, sets the age tab's title, scrolls the tab view back to its origin and
 * rebuilds ageParams from the bounds. It then reloads page 1 and records the pick under key 3 of
 * selectedFilterConditions.
 */
package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OnAgeSelectListener;

final class AgeFilterListener implements OnAgeSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    AgeFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgeSelected(String ageLow, String ageHigh, String displayText, int position) {
        // keywordParams is emptied so a keyword fragment from an earlier search is not sent with
        // this filter.
        activity.keywordParams = "";
        activity.setFilterTitle(activity.ageFilter, displayText);
        activity.expandTabView.scrollTo(0, 0);

        // Reset first so a narrower choice drops old bounds. Each present bound is appended to
        // ageParams as one fragment, e.g. "&ageLowerLimit=1".
        activity.ageParams = "";
        if ((ageLow != null) & (ageLow != "")) {
            String query = "&ageLowerLimit=" + ageLow;
            activity.ageParams += query;
        }
        if ((ageHigh != null) & (ageHigh != "")) {
            String query = "&ageUpperLimit=" + ageHigh;
            activity.ageParams += query;
        }
        // With bounds 1 and 3 the fragment is "&ageLowerLimit=1&ageUpperLimit=3" for this reload.
        activity.loadPage(1);

        // Position 0 removes key 3; any other position stores a one-element list, so position 2
        // becomes [2].
        if (position == 0) {
            if (activity.selectedFilterConditions.containsKey(3)) {
                activity.selectedFilterConditions.remove(Integer.valueOf(3));
            }
        } else {
            ArrayList<Object> ageIndices = new ArrayList<>();
            ageIndices.add(position);
            activity.selectedFilterConditions.put(3, ageIndices);
        }
    }
}
