/*
 * On click, reports the currently selected city's name and area id to selectListener. Nothing is
 * reported while the name is null or no listener is set.
 */
package com.pellelin.app.widget.expandtabview;

import android.view.View;

final class CityClickListener implements View.OnClickListener {
    final FilterByCityViewOptimize cityView;

    CityClickListener(FilterByCityViewOptimize optimize) {
        cityView = optimize;
    }

    @Override
    public final void onClick(View v) {
        if (cityView.selectedBean.getName() != null && cityView.selectListener != null) {
            cityView.selectListener.onSelect(cityView.selectedBean.getName(), cityView.selectedBean.getAreaId());
        }
    }
}
