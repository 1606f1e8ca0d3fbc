/*
 * Reacts to a tapped category row. Row 1 opens brand selection and row 2 opens city selection,
 * each for a result whose request code equals the row. Any other row loads that row's condition
 * values into the right panel and closes the drawer. Every tap records the row in
 * currentConditionKey, which ConditionValueClickListener later reads.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.CarConditionsBean;

final class ScreenConditionsItemClickListener implements AdapterView.OnItemClickListener {
    final CarScreenConditionsActivity activity;
    
    ScreenConditionsItemClickListener(CarScreenConditionsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 1) {
            Intent intent = new Intent();
            intent.setClass(activity, BuyCarbyBrandActivityMeetDesign.class);
            intent.setFlags(3);
            activity.startActivityForResult(intent, 1);
        } else if (position == 2) {
            Intent intent = new Intent();
            intent.setClass(activity, CitySelectActivity.class);
            intent.setFlags(3);
            activity.startActivityForResult(intent, 2);
        } else {
            // A row with no bean leaves the panel showing the previous category's values, yet
            // still closes the drawer.
            CarConditionsBean carConditionsBean = activity.conditionBeans.get(position);
            if (carConditionsBean != null) {
                activity.conditionsAdapter.setConditions(carConditionsBean.getConditionList());
                activity.conditionsAdapter.notifyDataSetChanged();
            }
            activity.drawerLayout.closeDrawer();
        }

        activity.currentConditionKey = position;
    }
}
