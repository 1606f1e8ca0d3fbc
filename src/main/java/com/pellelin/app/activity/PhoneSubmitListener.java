/*
 * Sends a submitted phone number to the message URL that ApiUrls.getMessageUrl builds from the
 * fixed value "1", the number and two empty strings.
 */
package com.pellelin.app.activity;

import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PhoneSubmitCallback;

/** 电话号码输入监听实现类。 */
final class PhoneSubmitListener implements PhoneSubmitCallback {
    /** 父类实例。 */
    private final HistoricalTurnOverActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    PhoneSubmitListener(
    final HistoricalTurnOverActivity _activity) {
        this.activity = _activity;
    }

    /**
     * 获取电话号码后的逻辑处理。
     * @param phoneNumber 电话号码。
     */
    @Override
    public final void onPhoneSubmitted(final String phoneNumber) {
        LogUtil.info("TB",
        "Submit your phone :" + phoneNumber);

        final String url    = ApiUrls
                    .getMessageUrl("1", "", phoneNumber, "");

        // The request is tagged with flag 1 and answered through the activity's responseListener,
        // the same path PhoneSubmitFallbackListener uses.
        this.activity.requestHelper.sendRequestWithOptions
        (url, this.activity.responseListener, 1, true, false);
    }
}
