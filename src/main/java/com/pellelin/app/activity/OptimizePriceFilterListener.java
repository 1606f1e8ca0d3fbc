/*
 * Applies a price range picked in SecondHandVehicleListOptimizeActivity. It drops keywordParams,
 * retitles the price tab, rebuilds priceParams, reloads page 1 and records the pick under key 0 of
 * selectedFilterConditions. Unlike the sibling filter listeners, it does not scroll expandTabView.
 */
package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OnPriceOptimizeSelectListener;

final class OptimizePriceFilterListener implements OnPriceOptimizeSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    OptimizePriceFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceOptimizeSelected(String priceLow, String priceHigh, String displayText, int position) {
        activity.keywordParams = "";
        activity.setFilterTitle(activity.priceFilter, displayText);

        // Reset before appending so old bounds do not linger. Each present bound is appended to
        // priceParams separately.
        activity.priceParams = "";
        if ((priceLow != null) & (priceLow != "")) {
            String query = "&priceLowerLimit=" + priceLow;
            activity.priceParams += query;
        }
        if ((priceHigh != null) & (priceHigh != "")) {
            String query = "&priceUpperLimit=" + priceHigh;
            activity.priceParams += query;
        }
        // Bounds 5 and 10 give "&priceLowerLimit=5&priceUpperLimit=10" for this reload.
        activity.loadPage(1);

        // Position 0 removes key 0; other positions store a one-element list such as [4].
        if (position == 0) {
            if (activity.selectedFilterConditions.containsKey(0)) {
                activity.selectedFilterConditions.remove(Integer.valueOf(0));
            }
        } else {
            ArrayList<Object> priceIndices = new ArrayList<>();
            priceIndices.add(position);
            activity.selectedFilterConditions.put(0, priceIndices);
        }
    }
}
