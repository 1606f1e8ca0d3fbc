/*
 * Receives a verification code and writes it into the activity's SMS code field, replacing
 * whatever was typed there.
 */
package com.pellelin.app.activity;

import com.pellelin.app.VerifyCodeListener;

/** 监听是否有短信发送。*/
final class SelectedTextListener implements VerifyCodeListener {
    /** 父类实例。 */
    private final IllegalActivity activity;

    /** 构造函数。 */
    SelectedTextListener(final IllegalActivity _activity) {
        this.activity   = _activity;
    }

    /**
     * 短信提示。
     * @param codes 短信。
     */
    @Override
    public final void onCodeReceived(final String codes) {
        /*自动填入短信验证码。*/
        this.activity.smsCodeEdit.setText(codes);
    }

}
