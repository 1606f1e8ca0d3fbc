/*
 * Applies a displacement range picked in SecondHandVehicleListOptimizeActivity. It drops
 * keywordParams, retitles the displacement tab, scrolls the tab view back and rebuilds
 * displacementParams from the bounds. It then reloads page 1 and records the pick under key 6 of
 * selectedFilterConditions.
 */
package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OptionSelectCallback;

final class DisplacementFilterListener implements OptionSelectCallback {
    final SecondHandVehicleListOptimizeActivity activity;

    DisplacementFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String displacementLow, String displacementHigh, String displayText, int position) {
        activity.keywordParams = "";
        activity.setFilterTitle(activity.displacementFilter, displayText);
        activity.expandTabView.scrollTo(0, 0);

        // Reset first so old bounds do not carry over. Each present bound goes to displacementParams
        // separately, e.g. "&displacementLowerLimit=1.6".
        activity.displacementParams = "";
        if ((displacementLow != null) & (displacementLow != "")) {
            String query = "&displacementLowerLimit=" + displacementLow;
            activity.displacementParams += query;
        }
        if ((displacementHigh != null) & (displacementHigh != "")) {
            String query = "&displacementUpperLimit=" + displacementHigh;
            activity.displacementParams += query;
        }
        // Bounds 1.6 and 2.0 give "&displacementLowerLimit=1.6&displacementUpperLimit=2.0" for
        // this reload.
        activity.loadPage(1);

        // Position 0 removes key 6; any other position stores a one-element list, so position 3
        // becomes [3].
        if (position == 0) {
            if (activity.selectedFilterConditions.containsKey(6)) {
                activity.selectedFilterConditions.remove(Integer.valueOf(6));
            }
        } else {
            ArrayList<Object> displacementIndices = new ArrayList<>();
            displacementIndices.add(position);
            activity.selectedFilterConditions.put(6, displacementIndices);
        }
    }
}
