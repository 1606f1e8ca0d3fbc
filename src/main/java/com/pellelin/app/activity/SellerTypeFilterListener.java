package com.pellelin.app.activity;

import java.util.ArrayList;
import java.util.List;

import com.pellelin.app.widget.expandtabview.OnSellerTypeSelectListener;

/**
 * Seller-type selection retitles the locationFilter tab, rebuilds sellerTypeParams and reloads
 * with 1.
 */
final class SellerTypeFilterListener implements OnSellerTypeSelectListener {
    final SecondHandVehicleListOptimizeActivity activity;

    SellerTypeFilterListener(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSellerTypeSelected(String sellerType, String displayText, int position) {
        activity.keywordParams = "";
        SecondHandVehicleListOptimizeActivity.access$4500(activity, activity.locationFilter, displayText);
        activity.expandTabView.scrollTo(0, 0);

        // Reset first, then at most one "&sellerType=" fragment is passed to access$5900.
        activity.sellerTypeParams = "";
        if ((sellerType != null) & (sellerType != "")) {
            String query = "&sellerType=" + sellerType;
            SecondHandVehicleListOptimizeActivity.access$5900(activity, query);
        }
        SecondHandVehicleListOptimizeActivity.access$4400(activity, 1);

        // Key 7 holds the seller-type index. Position 0 means no choice and removes it.
        if (position == 0) {
            if (activity.selectedFilters.containsKey(7)) {
                activity.selectedFilters.remove(Integer.valueOf(7));
            }
        } else {
            List<Integer> sellerTypeIndices = new ArrayList<>();
            sellerTypeIndices.add(position);
            activity.selectedFilters.put(7, sellerTypeIndices);
        }
    }
}
