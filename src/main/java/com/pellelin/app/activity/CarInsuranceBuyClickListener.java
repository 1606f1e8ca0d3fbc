/*
 * Opens the insurance page when the user is logged in. Otherwise it starts phone login with
 * request code 10005 and shows a centred login hint.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.R;
import com.pellelin.app.util.AppUtil;

final class CarInsuranceBuyClickListener implements View.OnClickListener {
    final CarInsuranceActivity activity;

    CarInsuranceBuyClickListener(CarInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.isLoggedIn(activity)) {
            Intent intent = new Intent(activity, LoginByPhoneActivity.class);
            activity.startActivityForResult(intent, 10005);
            // 登录提示
            View view = activity.getLayoutInflater().inflate(R.layout.view_login_hint_toast, null);
            // The hint layout is inflated with no parent because the view is shown as a standalone
            // toast.
            AppUtil.showCenterToast(view, activity, R.string.buy_insurance_login_hint);
        } else {
            activity.openInsurancePage();
        }
    }
}
