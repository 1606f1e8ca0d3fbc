/*
 * Opens the vehicle detail screen for a car tapped in the loan result grid. It passes the transfer
 * number, item id and item number of the carList entry at the tapped position.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 车辆选择项的监听器
 */
final class LoanResultItemClickListener implements AdapterView.OnItemClickListener {

    final LoanCalculationResultActivity activity;

    LoanResultItemClickListener(LoanCalculationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        Intent intent = new Intent();
        intent.setClass(activity, VehicleDetailActivity.class);
        // position must index carList in the same order the grid shows it.
        intent.putExtra("transferNo", activity.carList.get(position).getTransNo());
        intent.putExtra("2cItemId", activity.carList.get(position).getTocItemId());
        intent.putExtra("itemNo", activity.carList.get(position).getItemNo());
        activity.startActivity(intent);
    }
}
