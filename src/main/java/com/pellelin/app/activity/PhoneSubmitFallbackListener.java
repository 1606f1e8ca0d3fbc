/*
 * Receives a phone number from the phone entry callback and sends it to the message endpoint built
 * by ApiUrls.getMessageUrl. The reply goes to the activity's responseListener.
 */
package com.pellelin.app.activity;

import com.pellelin.app.network.ApiUrls;
import com.pellelin.app.util.LogUtil;
import com.pellelin.app.util.PhoneSubmitCallback;

final class PhoneSubmitFallbackListener implements PhoneSubmitCallback {
    /** 父类实例。 */
    private final HistoricalTurnOverActivity activity;

    /**
     * 构造函数。
     * @param _activity 父类实例。
     */
    PhoneSubmitFallbackListener(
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

        // Request flag 1 goes with the request to responseListener, and the two booleans are
        // passed through to sendRequestWithOptions.
        this.activity.requestHelper.sendRequestWithOptions
        (url, this.activity.responseListener, 1, true, false);
    }
}
