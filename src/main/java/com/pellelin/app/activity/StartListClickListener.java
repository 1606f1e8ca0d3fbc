/*
 * Opens SecondHandVehicleListOptimizeActivity from the loan test result screen. Unlike
 * TestAgainClickListener it does not finish the current activity, so going back returns to the
 * results.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

/** 跳转到二手车列表页面。*/
final class StartListClickListener implements View.OnClickListener {
    /** 父类实例。 */
    private final LoanAbilityTestResultActivity activity;

    /** 构造函数。 */
    StartListClickListener(final LoanAbilityTestResultActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 打开二手车列表页面。
     * @param view View视图对象。
     */
    @Override
    public final void onClick(final View view) {
        this.activity.startActivity(new Intent(
        this.activity, SecondHandVehicleListOptimizeActivity.class));
    }
}
