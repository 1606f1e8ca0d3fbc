/*
 * Returns the chosen car model to the screen that started CarModelsListActivity. Only rows whose
 * entry has type 1 react, and a tap on any other row does nothing. The result carries the brand
 * name, serial name and brand ID kept by the activity, plus the tapped model's trim name and ID.
 * The activity then finishes with RESULT_OK.
 */
package com.pellelin.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CarModelsItemClickListener implements AdapterView.OnItemClickListener {
    final CarModelsListActivity activity;

    CarModelsItemClickListener(CarModelsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

        if (activity.groupList.get(position).getType() == 1) {
            Intent i = new Intent();
            i.putExtra("selected_brand_name", activity.selectedBrandName);
            i.putExtra("selected_serial_name", activity.selectedSerialName);
            i.putExtra("selected_brand_ID", activity.selectedBrandId);
            i.putExtra("selected_car_model", activity.groupList.get(position).getmCarModelBean()
                    .getTrimName());
            i.putExtra("selected_car_model_id", activity.groupList.get(position).getmCarModelBean()
                    .getId());

            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        }
    }

}
