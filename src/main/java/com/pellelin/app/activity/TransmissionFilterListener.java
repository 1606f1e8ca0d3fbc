/*
 * Applies a transmission type picked in SecondHandVehicleListOptimizeActivity. It drops
 * keywordParams, retitles the transmission tab, scrolls the tab view back and rebuilds
 * transmissionParams. It then reloads page 1 and records the pick under key 5 of
 * selectedFilterConditions.
 */
package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OnTransmissionSelectListener;

final class TransmissionFilterListener implements OnTransmissionSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    TransmissionFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransmissionSelected(String transmissionType, String displayText, int position) {
        activity.keywordParams = "";
        activity.setFilterTitle(activity.transmissionFilter, displayText);
        activity.expandTabView.scrollTo(0, 0);

        // Reset first, then at most one "&transmissionType=" fragment is appended to transmissionParams.
        activity.transmissionParams = "";
        if ((transmissionType != null) & (transmissionType != "")) {
            String query = "&transmissionType=" + transmissionType;
            activity.transmissionParams += query;
        }
        // A type of "1" gives "&transmissionType=1"; a null type leaves transmissionParams empty
        // for this reload.
        activity.loadPage(1);

        // Position 0 removes key 5; any other position stores a one-element list, so position 2
        // becomes [2].
        if (position == 0) {
            if (activity.selectedFilterConditions.containsKey(5)) {
                activity.selectedFilterConditions.remove(Integer.valueOf(5));
            }
        } else {
            ArrayList<Object> transmissionIndices = new ArrayList<>();
            transmissionIndices.add(position);
            activity.selectedFilterConditions.put(5, transmissionIndices);
        }
    }
}
