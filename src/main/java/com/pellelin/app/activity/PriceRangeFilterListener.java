package com.pellelin.app.activity;

import com.pellelin.app.widget.expandtabview.OnPriceSelectListener;

/**
 * Price selection: retitles the price tab, rebuilds priceQuery from the bounds, then reloads with
 * 1.
 */
final class PriceRangeFilterListener implements OnPriceSelectListener {
    final SecondHandVehicleListActivity activity;

    PriceRangeFilterListener(SecondHandVehicleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceSelected(String priceLow, String priceHigh, String displayText) {
        activity.setFilterTitle(activity.priceFilter, displayText);
        // Cleared first so no earlier bound carries over. Each present bound goes to priceQuery
        // as its own fragment, e.g. "&priceLowerLimit=5".
        activity.priceQuery = "";
        if ((priceLow != null) & (priceLow != "")) {
            String query = "&priceLowerLimit=" + priceLow;
            activity.priceQuery += query;
        }
        if ((priceHigh != null) & (priceHigh != "")) {
            String query = "&priceUpperLimit=" + priceHigh;
            activity.priceQuery += query;
        }
        activity.loadPage(1);
    }
}
