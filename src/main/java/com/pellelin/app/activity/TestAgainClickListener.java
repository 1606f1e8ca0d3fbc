/*
 * Starts a new loan ability test from the result screen and closes the result screen.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.view.View;

import com.pellelin.app.R;

/** 重新进行贷款能力测试。*/
final class TestAgainClickListener implements View.OnClickListener {
    /** 父类实例。 */
    private final LoanAbilityTestResultActivity activity;

    /** 构造函数。 */
    TestAgainClickListener(final LoanAbilityTestResultActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 点击“重新测试”时打开测试页面并关闭当前页面。
     * @param view 选中View。
     */
    @Override
    public final void onClick(final View view) {
        // Only a view with id tv_test_again triggers anything; other ids fall through to default.
        switch (view.getId()) {
        case R.id.tv_test_again:
            this.activity.startActivity(new Intent(
            this.activity, TestLoanAbilityActivity.class));
            // finish removes the result screen, so going back from the new test does not return to
            // the old results.
            this.activity.finish();
            break;
        default:
            break;
        }
    }
}
