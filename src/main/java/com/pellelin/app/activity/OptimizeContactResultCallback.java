/*
 * Handles the reply to a contact submission. On the success code it shows a success toast and
 * closes the activity; otherwise it shows a failure toast and leaves the screen open for another
 * try. The request code and result body are ignored.
 */
package com.pellelin.app.activity;

import com.pellelin.app.config.FilterOptions;
import com.pellelin.app.network.ResultCallback;
import com.pellelin.app.util.AppUtil;

//提交联系单的结果
//result callback for the contact submit.
final class OptimizeContactResultCallback implements ResultCallback {
    final SecondHandVehicleListOptimizeActivity activity;

    OptimizeContactResultCallback(SecondHandVehicleListOptimizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestCode, String responseCode, Object result) {
        if (FilterOptions.successCode.equals(responseCode)) {
            AppUtil.showToast(activity, "联系成功");
            activity.finish();
        } else {
            AppUtil.showToast(activity, "联系失败");
        }
    }
}
