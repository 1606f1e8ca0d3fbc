/*
 * Applies a tapped value in CarScreenConditionsActivity's conditions panel. Only the tapped entry
 * stays checked. Its value and index go onto the bean under currentConditionKey, which
 * ScreenConditionsItemClickListener set earlier. Then the choice is saved, the drawer and left
 * list refresh, and the car list reloads.
 */
package com.pellelin.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.CarConditionsBean;

import java.util.List;

final class ConditionValueClickListener implements AdapterView.OnItemClickListener {
    final CarScreenConditionsActivity activity;

    ConditionValueClickListener(CarScreenConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        List<CarConditionsBean> conditionList = activity.conditionsAdapter.getConditions();
        // This stays empty when the adapter has no list, so the stored bean then gets an empty
        // value with the tapped index.
        String value = "";
        if (conditionList != null) {

            for (CarConditionsBean temp : conditionList) {
                temp.setCheck(false);
            }
            conditionList.get(position).setCheck(true);
            value = conditionList.get(position).getConditionValue();
            activity.conditionsAdapter.notifyDataSetChanged();
        }
        if (activity.conditionBeans != null) {
            CarConditionsBean carConditionsBean = activity.conditionBeans
                    .get(activity.currentConditionKey);
            carConditionsBean.setConditionValueId(position);
            carConditionsBean.setConditionValue(value);
        }

        CarScreenConditionsActivity.saveSelectedValue(activity, position);
        activity.drawerLayout.refresh();
        activity.leftAdapter.notifyDataSetChanged();
        activity.loadCarList();
    }
}
