/*
 * Opens VehicleDetailActivity for a tapped car in the loan test results, passing its trading
 * number, 2c item id and item number. Taps that cannot supply both of the first two are ignored.
 */
package com.pellelin.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pellelin.app.bean.GridViewCarInfoBean;

/** 为TestResultGridView绑定项目点击监听器。
 *
 */
final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    /** 父类实例。 */
    final LoanAbilityTestResultActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    ResultItemClickListener(
    final LoanAbilityTestResultActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 点击“符合贷款额度的车型”之后的逻辑处理。
     * @param arg0 ListView对象实例。
     * @param arg1 每一项的View对象。
     * @param arg2 被点击的条目的下标。
     * @param arg3 被点击条目的行标。
     */
    @Override
    public final void onItemClick(
    final AdapterView<?> arg0, final View arg1,
    final int arg2, final long arg3) {
        String  tradingNo   = "";
        String  tocItemId   = "";
        String  itemNo      = "";
        // The tapped position indexes the activity's cars list; a null or empty list, or a null
        // entry, leaves all three values empty.
        if (null != this.activity.cars && this.activity.cars.size() > 0) {
            final GridViewCarInfoBean   carInfoBean =
                                        this.activity.cars.get(arg2);
            if (null != carInfoBean) {
                tradingNo   = carInfoBean.getTransNo();
                tocItemId   = carInfoBean.getTocItemId();
                itemNo      = carInfoBean.getItemNo();
            }
        }
        // Only the trading number and tocItemId are required; itemNo may be empty and is still
        // sent.
        if (TextUtils.isEmpty(tradingNo) || TextUtils.isEmpty(tocItemId)) {
            return;
        }
        /*新建跳转到车详情页面的Intent。*/
        final Intent    intent  = new Intent();
        intent.setClass
        (this.activity, VehicleDetailActivity.class);
        intent.putExtra("transferNo", tradingNo);
        // The extra key is 2cItemId, not tocItemId, so the detail page must read that name.
        intent.putExtra("2cItemId", tocItemId);
        intent.putExtra("itemNo", itemNo);
        this.activity.startActivity(intent);
    }
}
