/*
 * Reports the outcome of a contact request in SecondHandVehicleListActivity. A status equal to
 * FilterOptions.successCode shows a success toast and closes the activity; any other status shows
 * a failure toast. requestCode and result are not read.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

final class ContactResultCallback implements ResultCallback {
    final SecondHandVehicleListActivity activity;

    ContactResultCallback(SecondHandVehicleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestCode, String resultStatus, Object result) {
        if (FilterOptions.successCode.equals(resultStatus)) {
            AppUtil.showToast(activity, "联系成功");
            activity.finish();
        } else {
            AppUtil.showToast(activity, "联系失败");
        }
    }
}
