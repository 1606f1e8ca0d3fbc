/*
 * Confirms the wheel picker dialog for the loan scale. If the dialog is still showing, it closes
 * it, stores the option at the wheel's current index as the activity's scale, and shows that value
 * followed by 成.
 */
package com.pellelin.app.activity;

import android.app.Dialog;
import android.view.View;

import kankan.wheel.widget.WheelView;

/**
 * 价格滚轴确定按钮的监听器
 */
final class PriceWheelConfirmListener implements View.OnClickListener {

    final LoanCalculationActivity activity;
    final Dialog dialog;
    final WheelView wheelView;

    PriceWheelConfirmListener(LoanCalculationActivity activity, Dialog dialog, WheelView wheelView) {
        this.activity = activity;
        this.dialog = dialog;
        this.wheelView = wheelView;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
            activity.scale = activity.scaleOptions[wheelView
                    .getCurrentItem()];
            activity.scaleView.setText(activity.scale + "成");
        }
    }
}
