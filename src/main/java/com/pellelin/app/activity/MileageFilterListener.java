package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OnMileageSelectListener;

/**
 * Mileage selection: clears the keyword, retitles the mileage tab, scrolls back, rebuilds
 * mileageParams and reloads with 1.
 */
final class MileageFilterListener implements OnMileageSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    MileageFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMileageFilterSelected(String mileageLow, String mileageHigh, String displayText, int position) {
        activity.keywordParams = "";
        SecondHandVehicleListOptimizeActivity.access$4500(activity, activity.mileageFilter, displayText);
        activity.expandTabView.scrollTo(0, 0);

        // Reset before appending so bounds from a previous pick are gone. Each present bound goes
        // to access$4900, e.g. "&mileageUpperLimit=6".
        activity.mileageParams = "";
        if ((mileageLow != null) & (mileageLow != "")) {
            String query = "&mileageLowerLimit=" + mileageLow;
            SecondHandVehicleListOptimizeActivity.access$4900(activity, query);
        }
        if ((mileageHigh != null) & (mileageHigh != "")) {
            String query = "&mileageUpperLimit=" + mileageHigh;
            SecondHandVehicleListOptimizeActivity.access$4900(activity, query);
        }
        SecondHandVehicleListOptimizeActivity.access$4400(activity, 1);

        // Key 4 holds the mileage index. Position 0 removes it, and any other position stores
        // [position].
        if (position == 0) {
            if (activity.selectedFilters.containsKey(4)) {
                activity.selectedFilters.remove(Integer.valueOf(4));
            }
        } else {
            List<Integer> mileageIndices = new ArrayList<>();
            mileageIndices.add(position);
            activity.selectedFilters.put(4, mileageIndices);
        }
    }
}
