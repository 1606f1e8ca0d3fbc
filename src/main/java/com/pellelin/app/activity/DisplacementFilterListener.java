package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OptionSelectCallback;

/**
 * Displacement selection: clears the keyword, retitles the displacement tab, scrolls back,
 * rebuilds displacementParams from the bounds and reloads with 1.
 */
final class DisplacementFilterListener implements OptionSelectCallback {
    final SecondHandVehicleListOptimizeActivity activity;

    DisplacementFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String displacementLow, String displacementHigh, String displayText, int position) {
        activity.keywordParams = "";
        SecondHandVehicleListOptimizeActivity.access$4500(activity, activity.displacementFilter, displayText);
        activity.expandTabView.scrollTo(0, 0);

        // Reset first so old bounds do not carry over. Each present bound goes to access$5600
        // separately, e.g. "&displacementLowerLimit=1.6".
        activity.displacementParams = "";
        if ((displacementLow != null) & (displacementLow != "")) {
            String query = "&displacementLowerLimit=" + displacementLow;
            SecondHandVehicleListOptimizeActivity.access$5600(activity, query);
        }
        if ((displacementHigh != null) & (displacementHigh != "")) {
            String query = "&displacementUpperLimit=" + displacementHigh;
            SecondHandVehicleListOptimizeActivity.access$5600(activity, query);
        }
        SecondHandVehicleListOptimizeActivity.access$4400(activity, 1);

        // Key 6 holds the displacement index. Position 0 removes it, and any other position stores
        // [position].
        if (position == 0) {
            if (activity.selectedFilters.containsKey(6)) {
                activity.selectedFilters.remove(Integer.valueOf(6));
            }
        } else {
            List<Integer> displacementIndices = new ArrayList<>();
            displacementIndices.add(position);
            activity.selectedFilters.put(6, displacementIndices);
        }
    }
}
